/*
 * Guards the Facebook login button of NewLoginActivity. Each click is first logged as a Firebase
 * event. Unchecked terms or a blocked account stop the click with a toast. Otherwise
 * faceBookLoginButton is clicked, at most once until canClickFacebook is reset, and a
 * LoginFinishTimeoutTask is scheduled for 5000 ms later.
 */
package com.evtaza.connectworld.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.milky.lite.R;

public final class NewLoginFacebookClickListener implements View.OnClickListener {
    public final NewLoginActivity activity;

    public NewLoginFacebookClickListener(NewLoginActivity newLoginActivity) {
        this.activity = newLoginActivity;
    }

    public final void onClick(View view) {
        Context applicationContext;
        String message;
        activity.setFirebaseEvent(activity.mPrefManager.getValue("user_id"), "event_social_media_facebook_login_button");
        if (!activity.mIsChecked) {
            applicationContext = activity.getApplicationContext();
            message = activity.getString(R.string.terms_condition_not_clicked_txt);
        } else if (activity.isBlockedUser) {
            applicationContext = activity.getApplicationContext();
            message = "Your Account Blocked";
        } else {
            if (activity.canClickFacebook) {
                activity.canClickFacebook = false;
                activity.showProgress("Please wait...");
                activity.faceBookLoginButton.performClick();
            }
            // The timeout is posted even when a login is already under way, so repeated clicks
            // queue several of these tasks.
            activity.handler.postDelayed(new LoginFinishTimeoutTask(activity), 5000);
            return;
        }
        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show();
    }
}
