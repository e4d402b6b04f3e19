/*
 * Completes a Firebase sign-in for the "facebook_login" path. On success it copies the signed-in
 * user's display name, uid, photo URL and email onto the login activity, then starts a
 * MobileLoginAsync request on the thread-pool executor and shows a success toast. On failure it
 * logs the task's exception and shows an "Authentication failed." toast without touching the
 * activity's fields.
 */
package com.evtaza.connectworld.activity;

import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.evtaza.connectworld.utils.MobileLoginAsync;

public class FacebookSignInCompleteListener implements OnCompleteListener<AuthResult> {

    public final NewLoginActivity loginActivity;

    public FacebookSignInCompleteListener(NewLoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            Log.e(NewLoginActivity.TAG, "signInWithCredential:success");
            FirebaseUser authResultUser = loginActivity.firebaseAuth.getCurrentUser();
            loginActivity.mDisplayName = authResultUser.getDisplayName();
            authResultUser.getDisplayName();
            loginActivity.mGoogleId = authResultUser.getUid();
            // Concatenating with "" turns a null photo URL into the text "null" instead of leaving
            // the field null.
            loginActivity.mPhotoUrl = "" + authResultUser.getPhotoUrl();
            loginActivity.mEmail = authResultUser.getEmail();

            loginActivity.type = "facebook_login";
            // The uid goes in the eighth argument slot, whereas the Google listener passes
            // mGoogleId in the seventh. The type string is passed twice, followed by the device's
            // ANDROID_ID, the device token (a null becomes "null"), the value 1 and the app
            // version name.
            new MobileLoginAsync(loginActivity, loginActivity.getActivity(), "", "", "", "", "", "" + loginActivity.mGoogleId, loginActivity.mPrefManager,
                    "" + loginActivity.type, "" + loginActivity.type, "" + Settings.Secure.getString(loginActivity.getContentResolver(), Settings.Secure.ANDROID_ID),
                    "" + loginActivity.deviceToken, 1, loginActivity.getCurrentVersionName()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // The toast appears as soon as the request is started, before its result is known.
            Toast.makeText(loginActivity.getApplicationContext(), "Authentication Succeeded.", Toast.LENGTH_SHORT).show();
        } else {
            Log.e(NewLoginActivity.TAG, "signInWithCredential:failure", task.getException());
            Toast.makeText(loginActivity.getApplicationContext(), "Authentication failed.",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
