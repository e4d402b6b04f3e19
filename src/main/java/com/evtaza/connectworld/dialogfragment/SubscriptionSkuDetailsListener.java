/*
 * Handles the Play Billing reply to a SKU details query for one subscription plan. When the first
 * returned SKU matches the plan's SKU id, it records an event through the fragment and launches
 * the purchase flow from the fragment's activity. Every other outcome ends in a short toast or in
 * nothing. It reads billingClient, activity and sessionManager from the fragment, so these must be
 * set before the query runs.
 */
package com.evtaza.connectworld.dialogfragment;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.SubscriptionPlanModel;

import java.util.List;

public class SubscriptionSkuDetailsListener implements SkuDetailsResponseListener {
    public final SubscriptionPlanModel planModel;
    public final SubscriptionDialogFragment fragment;


    public SubscriptionSkuDetailsListener(SubscriptionDialogFragment fragment, SubscriptionPlanModel planModel) {
        this.fragment = fragment;
        this.planModel = planModel;
    }

    @Override
    public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (skuDetailsList != null) {

                if (skuDetailsList.size() > 0) {

                    // Only the first entry is used; if several SKUs come back, the rest are
                    // ignored.
                    SkuDetails skuDetails = skuDetailsList.get(0);

                    String sku = skuDetails.getSku();
                    String price = skuDetails.getPrice();
                    // If the first SKU does not match the plan's id, no flow starts and no toast
                    // is shown; getSubscription_sku_id must not return null here, or equals
                    // throws.
                    if (planModel.getSubscription_sku_id().equals(sku)) {

                        fragment.setFirebaseEvent(fragment.sessionManager.getString("user_id"), "subscription_state");

                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetails)
                                .build();

                        BillingResult responseCode = fragment.billingClient.launchBillingFlow(fragment.activity, billingFlowParams);

                        // These numbers are BillingResponseCode values: 0 is OK and 1 is
                        // USER_CANCELED. Any other code, for example 7 when the item is already
                        // owned, is shown in the toast.
                        if (responseCode.getResponseCode() == 0) {
                            Toast.makeText(fragment.activity, "Billing flow launched", Toast.LENGTH_SHORT).show();
                        } else if (responseCode.getResponseCode() == 1) {
                            Toast.makeText(fragment.activity, "You canceled the purchase", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(fragment.activity, "Billing flow launch error: " + responseCode.getResponseCode(), Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    Toast.makeText(fragment.activity, "skuDetails is empty onSkuDetailsResponse", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(fragment.activity, "skuDetails is null onSkuDetailsResponse", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.activity, "Error onSkuDetailsResponse", Toast.LENGTH_SHORT).show();
        }
    }
}
