package com.evtaza.connectworld.live;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.zegoexpress.ExpressManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/** Shared setup of the live tests: users in the backend store and logged in, database nodes. */
final class LiveTests {
    private LiveTests() {
    }

    /** A user row (user_type "0" male, "1" female host, "2" special host) with a diamond balance. */
    static JsonObject user(BackendServer server, String id, String type, int diamonds) {
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.addProperty("name", "User" + id);
        u.addProperty("user_type", type);
        u.addProperty("diamond", String.valueOf(diamonds));
        u.addProperty("beans", "0");
        u.addProperty("level", "Lv0");
        u.addProperty("call_rate", "10");
        server.store.table("users").put(id, u);
        return u;
    }

    /**
     * Logs the user in as the login code does (the account's fields in the preferences, and the
     * Zego settings the settings request stores); the Zego engine exists, as it does once the app
     * has joined a room.
     */
    static AppPreferences login(JsonObject user) {
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.clearAll();
        user.entrySet().forEach(e -> prefs.saveValue(e.getKey(), e.getValue().getAsString()));
        prefs.saveValue("zego_app_id", "1");
        prefs.saveValue("zego_app_sexrete_key", "secret");
        ExpressManager.instance.initSDK(RuntimeEnvironment.getApplication(), 1L);
        return prefs;
    }

    /** The value stored at path in the database at url (maps for objects), or null. */
    static Object node(String url, String path) {
        AtomicReference<Object[]> got = new AtomicReference<>();
        FirebaseDatabase.getInstance(url).getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                got.set(new Object[]{snapshot.getValue()});
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        TestSupport.await(() -> got.get() != null);
        return got.get()[0];
    }
}
