/* Stand-in for the Facebook SDK's FacebookCallback (see login.LoginManager). The methods have empty
 * defaults because the project's NewLoginFacebookCallback implements the interface without
 * overriding them (its bodies were lost in the app's build). */
package com.facebook;

public interface FacebookCallback<RESULT> {
    default void onSuccess(RESULT result) {
    }

    default void onCancel() {
    }

    default void onError(FacebookException error) {
    }
}
