/*
 * Reacts to the Play Billing connection for one SubscriptionPlanModel. Once setup succeeds, it
 * builds an order id and queries the details of the plan's subscription SKU, handing the result to
 * a SubscriptionSkuDetailsListener. A failed setup or a later disconnect shows a toast instead.
 */
package com.evtaza.connectworld.dialogfragment;

import android.widget.Toast;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.SubscriptionPlanModel;

import java.util.ArrayList;

public class SubscriptionBillingListener implements com.android.billingclient.api.BillingClientStateListener {
    public SubscriptionBillingListener(SubscriptionDialogFragment fragment, SubscriptionPlanModel plan) {
        this.fragment = fragment;
        this.plan = plan;
    }

    @Override
    public void onBillingServiceDisconnected() {
        Toast.makeText(fragment.activity, "Billing, Billing service disconnected", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
        // Response code 0 is BillingResponseCode.OK; any other code is shown in the error toast.
        if (billingResult.getResponseCode() == 0) {
            String tag = SubscriptionDialogFragment.TAG;
            // The order id is "Mid_", then the current time in milliseconds, then "u", then the
            // user id. At 1000 ms for user "42" it reads "Mid_1000u42", and it is stored in
            // AppConstants.latestVersion.
            StringBuilder orderId = (new StringBuilder()).append("Mid_").append(System.currentTimeMillis()).append("u");
            AppConstants.latestVersion = orderId.append(fragment.sessionManager.getStringValue("user_id")).toString();
            ArrayList<String> skuList = new ArrayList<>();
            skuList.add(plan.getSubscription_sku_id());
            ArrayList<String> skus = new ArrayList<>(skuList);

            // Queries SKU type "subs" with a one-item list holding the plan's subscription SKU.
            com.android.billingclient.api.SkuDetailsParams params = com.android.billingclient.api.SkuDetailsParams.newBuilder()
                    .setType("subs")
                    .setSkusList(skus)
                    .build();
            fragment.billingClient.querySkuDetailsAsync(params, new SubscriptionSkuDetailsListener(fragment, plan));
        } else {
            Toast.makeText(fragment.activity, "Error onBillingSetupFinished: " + billingResult.getResponseCode(), Toast.LENGTH_SHORT).show();
        }

    }

    public final SubscriptionDialogFragment fragment;
    public final SubscriptionPlanModel plan;
}
