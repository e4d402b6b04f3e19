/*
 * Receives the result of a SKU details query and, if the first returned SKU matches the plan
 * selected in PaymentDialogFragment, records a purchase state and launches the Play Billing flow
 * on that fragment's activity. A toast reports the launch outcome, or an error for a failed, null
 * or empty response. The fragment's selectedPlan, sessionManager, billingClient and activity must
 * all be set before the query result arrives.
 */
package com.evtaza.connectworld.dialogfragment;

import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.evtaza.connectworld.AppConstants;

import java.util.List;

public class PaymentSkuResponseHandler implements SkuDetailsResponseListener {

    public final PaymentDialogFragment fragment;


    public PaymentSkuResponseHandler(PaymentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
        String message = "";
        // Zero is the Play Billing OK response code.
        if (result.getResponseCode() == 0) {
            if (skuDetailsList != null) {
                if (skuDetailsList.size() > 0) {

                    // Only the first entry is checked, so a query for several SKUs uses just one
                    // of them.
                    final SkuDetails skuDetails = skuDetailsList.get(0);
                    final String item = skuDetails.getSku();
                    skuDetails.getPrice();

                    if (fragment.selectedPlan.getSku().equals(item)) {

                        // The state is saved before the flow is launched, so it is stored even if
                        // the launch fails.
                        fragment.sessionManager.saveValue("inapp_purchase_state", AppConstants.coHostIdKey);

                        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                        builder.setSkuDetails(skuDetails);
                        BillingFlowParams billingFlowParams = builder.build();

                        BillingResult responseCode;

                        // The returned result only says whether the purchase screen opened; the
                        // purchase itself is reported later through the billing client's purchase
                        // listener.
                        responseCode = fragment.billingClient.launchBillingFlow(fragment.activity, billingFlowParams);

                        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            message = "Billing flow launched";
                        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                            message = "You canceled the purchase";
                        } else {
                            message = "Billing flow launch error: " + responseCode.getResponseCode();
                        }

                        Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();

                    }
                    // Returning here skips the shared toast below, so a SKU that does not match
                    // the selected plan ends silently.
                    return;

                } else {
                    message = "skuDetails is empty onSkuDetailsResponse";
                }
            } else {
                message = "skuDetails is null onSkuDetailsResponse";
            }
        } else {
            message = "Error onSkuDetailsResponse";
        }
        Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();

    }
}
