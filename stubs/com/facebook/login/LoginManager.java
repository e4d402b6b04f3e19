/* Stand-in for the Facebook Login manager (com.facebook.android:facebook-login, sign-in): no Facebook
 * app or web dialog is shown. A login succeeds only with the account a test or a run handed over
 * through LoginManager.setPendingAccessToken; otherwise the callback gets onCancel. The outcome goes
 * only to the callback registered with the CallbackManager of the button that started the login, on
 * the main looper. */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

public class LoginManager {
    private static LoginManager instance;
    private static AccessToken pendingAccessToken;

    private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new WeakHashMap<>();
    private AccessToken currentAccessToken;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** Test/run hook: the next login signs in this account. */
    public static synchronized void setPendingAccessToken(AccessToken accessToken) {
        pendingAccessToken = accessToken;
    }

    private static synchronized AccessToken takePendingAccessToken() {
        AccessToken accessToken = pendingAccessToken;
        pendingAccessToken = null;
        return accessToken;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        if (callbackManager == null) {
            throw new FacebookException("A CallbackManager is required to receive login results");
        }
        callbacks.put(callbackManager, callback);
    }

    public void logInWithReadPermissions(Activity activity, CallbackManager callbackManager, Collection<String> permissions) {
        AccessToken accessToken = takePendingAccessToken();
        if (accessToken != null) {
            currentAccessToken = accessToken;
        }
        FacebookCallback<LoginResult> callback = callbacks.get(callbackManager);
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (accessToken != null) {
                callback.onSuccess(new LoginResult(accessToken));
            } else {
                callback.onCancel();
            }
        });
    }

    public void logOut() {
        currentAccessToken = null;
    }
}
