/*
 * Consumes the first record of the in-app purchase history once the billing connection is ready,
 * then reports that purchase to the view model. When setup finishes with response code 0, the
 * in-app history query starts. Its callback copies the records, takes the first record's token and
 * starts an asynchronous consume. The consume callback logs a success or failure analytics event
 * and then always calls commonViewModel.googleInApppurchase with the same set of purchase, user
 * and app fields. An empty history does nothing, and any exception in the history callback is
 * caught and logged under NewMainActivity.TAG.
 */
package com.evtaza.connectworld.activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.tools.r8.GeneratedOutlineSupport;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.zego.viewmodel.CommonViewModel;

import java.util.ArrayList;
import java.util.List;

/** BillingClient setup listener that consumes the latest in-app purchase from the purchase history. */
public class BillingSetupListener implements BillingClientStateListener {
    /**
     * The owning activity supplies the billing client, shared preferences, view model, version
     * name and analytics calls used throughout the callbacks.
     */
    public final NewMainActivity activity;

    public BillingSetupListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // The history query runs only when the response code is 0; any other value ends setup
        // handling here.
        if (billingResult.getResponseCode() == 0) {
            // The client is read from the activity at setup time and read again when consuming and
            // ending the connection, so all three uses expect the activity to hold one client.
            BillingClient billingClient = this.activity.getBillingClient();
            PurchaseHistoryResponseListener listener;
            listener = new PurchaseHistoryResponseListener() {
                @Override
                public void onPurchaseHistoryResponse(BillingResult result, List purchaseHistoryRecordList) {
                    try {
                        // The records are copied into a typed list so the nested consume callback
                        // can read the first record after this method returns.
                        List<PurchaseHistoryRecord> updatedProducts = new ArrayList<>();
                        updatedProducts.addAll(purchaseHistoryRecordList);
                        // An empty history skips both the consume step and the report, and the
                        // connection is left open.
                        if (updatedProducts.size() > 0) {
                            // Only index 0 is used, so with several records just that one is
                            // consumed and reported.
                            final String purchaseToken = updatedProducts.get(0).getPurchaseToken();
                            // The exception thrown here lands in the catch below and is only
                            // logged, so a record without a token consumes and reports nothing.
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                                    .setPurchaseToken(purchaseToken)
                                    .build();
                            // Both branches below fill every report argument, so the report call
                            // after them always has a view model and runs whatever the consume
                            // result was.
                            ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
                                @Override
                                public void onConsumeResponse(BillingResult billingResult, String consumeToken) {
                                    CommonViewModel viewModel = null;
                                    String productId = null;
                                    String packageName = null;
                                    String purchaseTokenLocal = null;
                                    String purchaseCount = null;
                                    String userId = null;
                                    String userType = null;
                                    String versionName = null;
                                    String appLatestVersion = null;
                                    String referrerCode = null;
                                    String quantity = null;
                                    // Response code 0 counts as a consumed purchase, and any other
                                    // code takes the failure branch.
                                    if (billingResult.getResponseCode() == 0) {
                                        BillingSetupListener.this.activity.setFirebaseEvent(BillingSetupListener.this.activity.prefs.getString("user_id"), "event_inapp_upi_purchase_success");
                                                viewModel = BillingSetupListener.this.activity.commonViewModel;
                                                // The first SKU of the first record is sent as the
                                                // product id.
                                                productId = updatedProducts.get(0).getSkus().get(0);
                                                packageName = BillingSetupListener.this.activity.getApplicationContext().getPackageName();
                                                purchaseTokenLocal = updatedProducts.get(0).getPurchaseToken();
                                                // The record's quantity; a quantity of 3 gives "3".
                                                // The final quantity argument is always "1".
                                                purchaseCount = GeneratedOutlineSupport.newBuilder("").append(updatedProducts.get(0).getQuantity()).toString();
                                                userId = BillingSetupListener.this.activity.prefs.getString("user_id");
                                                userType = BillingSetupListener.this.activity.prefs.getString("user_type");
                                                // The version label is the first character of the
                                                // app name, then "-V", then the version name, so an
                                                // app name "Lite" with version "2.1" gives "L-V2.1".
                                                versionName = BillingSetupListener.this.activity.getString(R.string.app_name).charAt(0) + "-V" + BillingSetupListener.this.activity.getCurrentVersionName();
                                                appLatestVersion = AppConstants.latestVersion;
                                                referrerCode = BillingSetupListener.this.activity.prefs.getString("referrer_code");
                                                quantity = "1";
                                    } else {
                                        BillingSetupListener.this.activity.setFirebaseEvent(BillingSetupListener.this.activity.prefs.getString("user_id"), "event_inapp_upi_purchase_failed");
                                                // Only the failure branch writes
                                                // AppConstants.coHostNameKey under
                                                // "inapp_purchase_state" before sending the same
                                                // report as the success branch.
                                                BillingSetupListener.this.activity.prefs.put("inapp_purchase_state", AppConstants.coHostNameKey);
                                                viewModel = BillingSetupListener.this.activity.commonViewModel;
                                                productId = updatedProducts.get(0).getSkus().get(0);
                                                packageName = BillingSetupListener.this.activity.getApplicationContext().getPackageName();
                                                purchaseTokenLocal = updatedProducts.get(0).getPurchaseToken();
                                                purchaseCount = GeneratedOutlineSupport.newBuilder("").append(updatedProducts.get(0).getQuantity()).toString();
                                                userId = BillingSetupListener.this.activity.prefs.getString("user_id");
                                                userType = BillingSetupListener.this.activity.prefs.getString("user_type");
                                                versionName = BillingSetupListener.this.activity.getString(R.string.app_name).charAt(0) + "-V" + BillingSetupListener.this.activity.getCurrentVersionName();
                                                appLatestVersion = AppConstants.latestVersion;
                                                referrerCode = BillingSetupListener.this.activity.prefs.getString("referrer_code");
                                                quantity = "1";
                                    }
                                            viewModel.googleInApppurchase(productId,
                                                    packageName,
                                                    purchaseTokenLocal,
                                                    purchaseCount,
                                                    userId,
                                                    userType,
                                                    versionName,
                                                    appLatestVersion,
                                                    referrerCode,
                                                    quantity);
                                }
                            };
                            // The consume result arrives later on consumeListener, so the report
                            // is sent after this method has returned.
                            BillingSetupListener.this.activity.getBillingClient().consumeAsync(consumeParams, consumeListener);
                            // The connection is ended right after the consume request is issued,
                            // without waiting for onConsumeResponse.
                            BillingSetupListener.this.activity.getBillingClient().endConnection();
                        }
                    } catch (Exception e) {
                        // The log message is "onPurchaseHistoryResponse " followed by the
                        // exception details.
                        GeneratedOutlineSupport.logErrorMessage(e, GeneratedOutlineSupport.newBuilder("onPurchaseHistoryResponse "), NewMainActivity.TAG);
                    }
                }
            };
            // Query the in-app purchase history; an error result is reported when the client is not ready.
            // The listener then gets a null list, so addAll throws, the catch logs it, and nothing is
            // consumed or sent.
            billingClient.queryPurchaseHistoryAsync("inapp", listener);
        }
    }

    /**
     * A lost connection is not retried here, so the history query is not run again.
     */
    @Override
    public void onBillingServiceDisconnected() {
        /* no-op */
    }
}
