package com.evtaza.connectworld.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewLoginActivity;
import com.evtaza.connectworld.activity.SplashActivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import backend.BackendServer;

/** Shared by the account tests: a signed-in user, and the screen a screen opens. */
final class Accounts {
    private Accounts() {
    }

    /**
     * A user row in the backend store, and the prefs the login code stores for it (every field of
     * the reply's user_detail under its own name, plus device_token and login_type).
     */
    static JsonObject signedIn(BackendServer server, String userType) {
        String id = server.store.nextId();
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.addProperty("name", "User " + id);
        u.addProperty("gender", "0".equals(userType) ? "male" : "female");
        u.addProperty("user_type", userType);
        u.addProperty("level", "Lv0");
        u.addProperty("diamond", "0");
        u.addProperty("cards", "0");
        u.addProperty("beans", "0");
        u.addProperty("approval", "1".equals(userType) ? "pending" : "none");
        u.addProperty("blocked", "false");
        server.store.table("users").put(id, u);
        AppPreferences prefs = prefs();
        for (Map.Entry<String, com.google.gson.JsonElement> e : u.entrySet()) {
            prefs.saveValue(e.getKey(), e.getValue().getAsString());
        }
        prefs.saveValue("device_token", "token-" + id);
        prefs.saveValue("login_type", "guest_login");
        return u;
    }

    static AppPreferences prefs() {
        return AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Waits for the activity to start another one and returns that one's intent. */
    static Intent nextStarted(Activity activity) {
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The login screen as the launcher opens it for a new install (after the settings load). */
    static NewLoginActivity openLogin() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent login = nextStarted(splash.get());
        splash.pause().stop().destroy();
        return Robolectric.buildActivity(NewLoginActivity.class, login).setup().get();
    }

    static String nextScreen(Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }
}
