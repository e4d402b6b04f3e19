/* Stand-in for Play Billing's Purchase (see BillingClient): a purchase a test said happened. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

public final class Purchase {
    private final String sku;
    private final String purchaseToken;
    private final int quantity;

    Purchase(String sku, String purchaseToken, int quantity) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.quantity = quantity;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(Collections.singletonList(sku));
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getQuantity() {
        return quantity;
    }

    /** Nothing in this client attaches a developer payload to a purchase, so it is always empty. */
    public String getDeveloperPayload() {
        return "";
    }
}
