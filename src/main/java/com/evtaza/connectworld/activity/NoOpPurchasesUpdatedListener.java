/*
 * Accepts billing purchase updates and ignores them.
 */
package com.evtaza.connectworld.activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/** Purchases updated listener that ignores all updates. */

public class NoOpPurchasesUpdatedListener implements PurchasesUpdatedListener {
    /**
     * The activity argument is not kept.
     */
    public NoOpPurchasesUpdatedListener(NewMainActivity activity) {
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        // The response code is read and discarded, and any exception from the result is swallowed,
        // so updates never reach the app.
        try {
            int responseCode = result.getResponseCode();
        } catch (Exception ignored) {
            // errors are ignored
        }
    }
}
