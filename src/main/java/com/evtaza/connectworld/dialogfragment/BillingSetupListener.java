/*
 * Handles the Play Billing client's connection result for a PaymentDialogFragment. On success it
 * sets AppConstants.latestVersion to an id built from the current time and the user id. It then
 * asks for the details of the selected plan's single in-app SKU, and PaymentSkuResponseHandler
 * receives the answer. A failed setup or a later disconnect only shows a toast.
 */
package com.evtaza.connectworld.dialogfragment;

import android.widget.Toast;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.evtaza.connectworld.AppConstants;

import java.util.ArrayList;
import java.util.Objects;

public class BillingSetupListener implements BillingClientStateListener {

    public final PaymentDialogFragment fragment;

    public BillingSetupListener(PaymentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is BillingResponseCode.OK in the Play Billing library; every other code
        // takes the toast branch.
        if (billingResult.getResponseCode() == 0) {

            final PaymentDialogFragment paymentDialog = fragment;

            Objects.requireNonNull(paymentDialog);
            // Example: at time 1000 with user id "42" this gives "Mid_1000u42".
            AppConstants.latestVersion = "Mid_" + System.currentTimeMillis() + "u" + paymentDialog.sessionManager.getStringValue("user_id");
            ArrayList skuList = new ArrayList();

            skuList.add(paymentDialog.selectedPlan.getSku());

            // Copies the one-element list into a second list, element by element; the params
            // receive this copy, not skuList.
            ArrayList skusCopy = new ArrayList();
            int size = skuList.size();
            int i = 0;
            while (i < size) {
                Object sku = skuList.get(i);
                i++;
                skusCopy.add(sku);
            }
            // The type "inapp" asks for one-time products rather than subscriptions.
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setType("inapp")
                    .setSkusList(skusCopy)
                    .build();
            paymentDialog.billingClient.querySkuDetailsAsync(params, new PaymentSkuResponseHandler(paymentDialog));


        } else {
            // The toast shows the numeric response code; nothing here retries the connection.
            Toast.makeText(fragment.activity, "Error onBillingSetupFinished: " + billingResult.getResponseCode(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Toast.makeText(fragment.activity, "Billing, Billing service disconnected", Toast.LENGTH_SHORT).show();
    }

}
