/*
 * Handles the Play Billing SKU lookup for ScratchDialogFragment. On an OK response whose first SKU
 * matches the plan's, it saves the in-app purchase state, builds flow params tagged with the user
 * id, launches the purchase flow on the host activity and toasts the launch result. An error code,
 * a null list or an empty list each end in one toast naming the case. A first SKU that doesn't
 * match the plan's ends with no toast.
 */
package com.evtaza.connectworld.dialogfragment;

import android.app.Activity;
import android.widget.Toast;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.evtaza.connectworld.AppConstants;

import java.util.List;

public class SkuDetailsListener implements SkuDetailsResponseListener {
    public final ScratchDialogFragment fragment;

    public SkuDetailsListener(ScratchDialogFragment scratchDialogFragment) {
        this.fragment = scratchDialogFragment;
    }

    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        Activity activity;
        String message;
        // Response code 0 is BillingResponseCode.OK.
        if (billingResult.getResponseCode() == 0) {
            if (list != null) {
                if (list.size() > 0) {
                    // Only the first entry is checked; if the lookup returns two SKUs, the second
                    // is ignored.
                    SkuDetails skuDetails = list.get(0);
                    String sku = skuDetails.getSku();
                    skuDetails.getPrice();
                    if (this.fragment.plan.getSku().equals(sku)) {
                        // The state is stored before the flow starts.
                        this.fragment.sessionManager.saveValue("inapp_purchase_state", AppConstants.inappPurchaseState);
                        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                        builder.setSkuDetails(skuDetails);
                        // Concatenating with "" turns a null user id into the text "null" rather
                        // than passing null.
                        builder.setObfuscatedAccountId("" + this.fragment.sessionManager.getStringValue("user_id"));
                        BillingFlowParams flowParams = builder.build();
                        BillingResult launchResult = this.fragment.billingClient.launchBillingFlow(this.fragment.hostActivity, flowParams);
                        // 0 means the flow launched (OK) and 1 is USER_CANCELED; any other code
                        // goes into the text, e.g. 7 gives "Billing flow launch error: 7".
                        if (launchResult.getResponseCode() == 0) {
                            activity = this.fragment.hostActivity;
                            message = "Billing flow launched";
                        } else if (launchResult.getResponseCode() == 1) {
                            activity = this.fragment.hostActivity;
                            message = "You canceled the purchase";
                        } else {
                            Activity hostActivity = this.fragment.hostActivity;
                            StringBuilder sb = new StringBuilder();
                            sb.append("Billing flow launch error: ");
                            sb.append(launchResult.getResponseCode());
                            message = sb.toString();
                            activity = hostActivity;
                        }
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                    // Returning here skips the shared toast below, because the match branch shows
                    // its own and a mismatch shows none.
                    return;
                }
                activity = this.fragment.hostActivity;
                message = "skuDetails is empty onSkuDetailsResponse";
            } else {
                activity = this.fragment.hostActivity;
                message = "skuDetails is null onSkuDetailsResponse";
            }
        } else {
            activity = this.fragment.hostActivity;
            message = "Error onSkuDetailsResponse";
        }
        // One toast covers the error, null-list and empty-list cases.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
