package com.evtaza.connectworld.profile;

import android.content.Intent;
import android.os.Bundle;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The profile area's test setup: users in the backend store, a logged-in user, a profile opened. */
final class Profiles {
    private Profiles() {
    }

    /** A user row (user_type "0" male, "1" female, "2" host) stored in the backend. */
    static JsonObject user(BackendServer server, String id, String name, String type) {
        JsonObject u = TestSupport.user(server, id, name, type);
        u.addProperty("call_rate", "0");
        return u;
    }

    /** Logs the user in as the login does, on a phone that is online. */
    static AppPreferences logIn(JsonObject user) {
        TestSupport.online();
        return TestSupport.logIn(user);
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
