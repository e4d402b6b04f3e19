/*
 * Google login button handler: unless a quick or mobile login is running, it logs an event,
 * requires the terms checkbox and an unblocked account, then launches Google sign-in and schedules
 * a LoginSkipFlagTask 5000 ms later; failed checks show a short toast.
 */
package com.evtaza.connectworld.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.milky.lite.R;

public final class NewLoginGoogleClickListener implements View.OnClickListener {
    public final NewLoginActivity activity;

    public NewLoginGoogleClickListener(NewLoginActivity newLoginActivity) {
        this.activity = newLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        // A click during another login flow does nothing, not even the event.
        if (!activity.isQuickLoginStarted && !activity.ismobileloginStarted) {
            activity.setFirebaseEvent(activity.mPrefManager.getString("user_id"), "event_social_media_google_login_button");
            Context applicationContext;
            String message;
            if (activity.mIsChecked) {
                if (!activity.isBlockedUser) {
                    if (activity.canClickGoogle) {
                        // Cleared before launching so later taps skip the launch until the flag is
                        // set true again.
                        activity.canClickGoogle = false;
                        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(activity.googleApiClient);
                        GoogleApiClient googleApiClient = activity.googleApiClient;
                        if (googleApiClient != null && googleApiClient.isConnected()) {
                            activity.googleApiClient.clearDefaultAccountAndReconnect();
                        }
                        // Request code 12345 identifies this result when it returns to the
                        // activity's onActivityResult.
                        activity.startActivityForResult(signInIntent, 12345);
                    }
                    // Posted even when canClickGoogle was false, so every unblocked,
                    // terms-accepted click schedules the task.
                    activity.handler.postDelayed(new LoginSkipFlagTask(activity), 5000L);
                    return;
                }
                applicationContext = activity.getApplicationContext();
                message = "Your Account Blocked";
            } else {
                applicationContext = activity.getApplicationContext();
                message = activity.getString(R.string.terms_condition_not_clicked_txt);
            }
            Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show();
        }
    }
}
