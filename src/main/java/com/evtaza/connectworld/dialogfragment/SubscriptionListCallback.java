/*
 * Handles the subscription list reply. A non-null body only has its status read. A null body shows
 * a short failure toast.
 */
package com.evtaza.connectworld.dialogfragment;

import android.widget.Toast;

import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.model.SubscriptionModel;

public class SubscriptionListCallback implements retrofit2.Callback<SubscriptionModel> {
    @Override
    public void onResponse(retrofit2.Call<SubscriptionModel> call, retrofit2.Response<SubscriptionModel> response) {
        SubscriptionModel subscriptionModel = response.body();
        if (subscriptionModel != null) {
            boolean status = subscriptionModel.status;
        } else {
            // The toast uses the application context from MilkyApplication, so it does not depend
            // on any activity being alive.
            Toast.makeText(MilkyApplication.instance.getApplicationContext(), "Failed : ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<SubscriptionModel> call, Throwable throwable) {
        throw null;
    }
}
