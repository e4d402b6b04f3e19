/*
 * Starts a subscription purchase when a plan is tapped, reached through DebouncedClickListener's
 * onSingleClick. It builds a Play Billing client on the dialog fragment's activity, with the
 * fragment as purchase listener, and stores it on the fragment. It then connects with a
 * SubscriptionBillingListener that holds the chosen plan. Any exception is recorded to Crashlytics
 * and shown in a toast.
 */
package com.evtaza.connectworld.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evtaza.connectworld.dialogfragment.SubscriptionBillingListener;
import com.evtaza.connectworld.dialogfragment.SubscriptionDialogFragment;
import com.evtaza.connectworld.listener.DebouncedClickListener;
import com.evtaza.connectworld.model.SubscriptionPlanModel;

public class SubscriptionClickListener extends DebouncedClickListener {
    public final SubscriptionPlanAdapter parentHolder;

    public final SubscriptionPlanModel plan;

    public SubscriptionClickListener(SubscriptionPlanAdapter parentHolder, SubscriptionPlanModel plan) {
        this.parentHolder = parentHolder;
        this.plan = plan;
    }

    @Override
    public void onSingleClick(View view) {
        SubscriptionDialogFragment fragment = (SubscriptionDialogFragment) parentHolder.listener;
        try {
            Activity activity = fragment.activity;
            // The builder needs an activity, so a null one is turned into an exception that the
            // catch below reports.
            if (activity == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            com.android.billingclient.api.BillingClient billingClient = com.android.billingclient.api.BillingClient.newBuilder(activity).enablePendingPurchases().setListener(fragment).build();
            fragment.billingClient = billingClient;
            // Reset the client when it reports ready before connecting again
            if (billingClient.isReady()) {
                fragment.billingClient.endConnection();
            }
            // Connecting is asynchronous; the purchase continues in SubscriptionBillingListener's
            // callbacks with this plan.
            fragment.billingClient.startConnection(new SubscriptionBillingListener(fragment, plan));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(fragment.activity, "Exception startPurchasingComments: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
