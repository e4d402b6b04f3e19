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

    /**
     * The click is logged first, so it is recorded even when terms or a block stop the login.
     */
    public final void onClick(View view) {
        Context applicationContext;
        String message;
        this.activity.setFirebaseEvent(this.activity.mPrefManager.getValue("user_id"), "event_social_media_facebook_login_button");
        // Unaccepted terms are reported before a blocked account.
        if (!this.activity.mIsChecked) {
            applicationContext = this.activity.getApplicationContext();
            message = this.activity.getString(R.string.terms_condition_not_clicked_txt);
        } else if (this.activity.isBlockedUser) {
            applicationContext = this.activity.getApplicationContext();
            message = "Your Account Blocked";
        } else {
            // canClickFacebook is cleared before the login starts, so repeated taps do not start
            // it again.
            if (this.activity.canClickFacebook) {
                this.activity.canClickFacebook = false;
                this.activity.showProgress("Please wait...");
                this.activity.faceBookLoginButton.performClick();
            }
            // The 5 s timeout task is posted on every allowed tap, including taps the flag
            // ignored.
            this.activity.handler.postDelayed(new LoginFinishTimeoutTask(this.activity), 5000);
            return;
        }
        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show();
    }
}
