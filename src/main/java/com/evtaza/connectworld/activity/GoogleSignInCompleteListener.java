/*
 * Completes a Firebase sign-in for the "google_login" path. On success it sets the login type and
 * starts a MobileLoginAsync request on the thread-pool executor, using the mGoogleId already held
 * by the login activity. On failure it logs the exception message, prints the stack trace and
 * shows an "Authentication failed." toast.
 */
package com.evtaza.connectworld.activity;

import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.evtaza.connectworld.utils.MobileLoginAsync;

public class GoogleSignInCompleteListener implements OnCompleteListener<AuthResult> {

    public final NewLoginActivity loginActivity;

    public GoogleSignInCompleteListener(NewLoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        Log.e(NewLoginActivity.TAG, "signInWithCredential:onComplete:" + task.isSuccessful());

        if (task.isSuccessful()) {
            loginActivity.type = "google_login";

            // Unlike the Facebook listener, this one reads nothing from the signed-in Firebase
            // user, so mGoogleId and deviceToken must already be set on the activity. The id goes
            // in the seventh argument slot.
            new MobileLoginAsync(loginActivity, loginActivity.getActivity(), "", "", "", "", "" + loginActivity.mGoogleId, "", loginActivity.mPrefManager,
                    "" + loginActivity.type, "" + loginActivity.type,
                    "" + Settings.Secure.getString(loginActivity.getContentResolver(), Settings.Secure.ANDROID_ID), "" + loginActivity.deviceToken, 1, loginActivity.getCurrentVersionName()
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            task.getResult().getAdditionalUserInfo().isNewUser();
        } else {
            Log.e(NewLoginActivity.TAG, "signInWithCredential" + task.getException().getMessage());
            task.getException().printStackTrace();

            Toast.makeText(loginActivity.getApplicationContext(), "Authentication failed.",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
