/*
 * Receives the outcome of the Facebook login started from NewLoginActivity. On success, the access
 * token goes to Firebase sign-in with FacebookSignInCompleteListener. Cancel and error both hide
 * the progress dialog and set canClickFacebook back to true, so the button works again; error also
 * toasts the message.
 */
package com.evtaza.connectworld.activity;

import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.FacebookAuthProvider;

public class NewLoginFacebookCallback implements FacebookCallback<LoginResult> {
    public final NewLoginActivity activity;

    public NewLoginFacebookCallback(NewLoginActivity activity) {
        this.activity = activity;
    }

    /** Facebook signed in: the access token signs in to Firebase, then the backend login follows. */
    @Override
    public void onSuccess(LoginResult result) {
        activity.firebaseAuth.signInWithCredential(FacebookAuthProvider.getCredential(result.getAccessToken().getToken()))
                .addOnCompleteListener(activity, new FacebookSignInCompleteListener(activity));
    }

    @Override
    public void onCancel() {
        activity.hideProgress();
        activity.canClickFacebook = true;
    }

    @Override
    public void onError(FacebookException error) {
        activity.hideProgress();
        activity.canClickFacebook = true;
        // Concatenating with an empty string turns a null message into the text null instead of
        // failing.
        Toast.makeText(activity.getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
