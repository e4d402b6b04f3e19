/* Stand-in for Play Billing's PurchaseHistoryRecord (see BillingClient). */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

public final class PurchaseHistoryRecord {
    final String type;
    private final String sku;
    private final String purchaseToken;
    private final int quantity;

    PurchaseHistoryRecord(String type, String sku, String purchaseToken, int quantity) {
        this.type = type;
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
}
