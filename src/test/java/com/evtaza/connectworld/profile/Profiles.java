package com.evtaza.connectworld.profile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.model.LoginModel;
import com.evtaza.connectworld.utils.AccountSession;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import backend.BackendServer;

/** The profile area's test setup: users in the backend store, a logged-in user, a profile opened. */
final class Profiles {
    private Profiles() {
    }

    /** A user row (user_type "0" male, "1" female, "2" host) stored in the backend. */
    static JsonObject user(BackendServer server, String id, String name, String type) {
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.addProperty("name", name);
        u.addProperty("user_type", type);
        u.addProperty("device_token", "token-" + id);
        u.addProperty("profile_image", "");
        u.addProperty("diamond", "0");
        u.addProperty("cards", "0");
        u.addProperty("call_rate", "0");
        server.store.table("users").put(id, u);
        return u;
    }

    /**
     * Stores the user in the prefs as the login does (AccountSession.save of the login reply), on a
     * phone that is online (the screens check for internet before each request).
     */
    static AppPreferences logIn(JsonObject user) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("user_type", user.get("user_type").getAsString());
        reply.add("user_detail", user);
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        AccountSession.save(prefs, new Gson().fromJson(reply, LoginModel.class),
                user.get("device_token").getAsString(), "guest_login");
        return prefs;
    }

    /** The backend's row for from following to, or null. */
    static JsonObject follow(BackendServer server, String from, String to) {
        for (JsonObject row : server.store.table("follows").values().toArray(new JsonObject[0])) {
            if (from.equals(row.get("from_user_id").getAsString()) && to.equals(row.get("to_user_id").getAsString())) {
                return row;
            }
        }
        return null;
    }

    /** The Intent a follow list row opens a profile with (ProfileOpenClickListener). */
    static Intent profileIntent(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewUiProfileActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("model", (Bundle) null);
        intent.putExtra("intent_from", "follow");
        return intent;
    }
}
