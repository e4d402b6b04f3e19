package com.evtaza.connectworld.activity;

import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

/**
 * Holds the login activity for use with Facebook login results.
 */
public class NewLoginFacebookCallback implements FacebookCallback<LoginResult> {
    public final NewLoginActivity activity;

    public NewLoginFacebookCallback(NewLoginActivity activity) {
        this.activity = activity;
    }
}
