package com.evtaza.connectworld.live;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.TestSupport;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/** Shared setup of the live tests: users in the backend store and logged in, the app's start, database nodes. */
public final class LiveTests {
    private LiveTests() {
    }

    /** A user row (user_type "0" male, "1" female host, "2" special host) with a diamond balance. */
    public static JsonObject user(BackendServer server, String id, String type, int diamonds) {
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.addProperty("name", "User" + id);
        u.addProperty("user_type", type);
        u.addProperty("diamond", String.valueOf(diamonds));
        u.addProperty("beans", "0");
        u.addProperty("cards", "0");
        u.addProperty("level", "Lv0");
        u.addProperty("call_rate", "10");
        u.addProperty("device_token", "token" + id);
        server.store.table("users").put(id, u);
        return u;
    }

    /**
     * Logs the user in as the login code does (the account's fields in the preferences); the phone
     * is online and the user has allowed camera and microphone.
     */
    public static AppPreferences login(JsonObject user) {
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.clearAll();
        user.entrySet().forEach(e -> prefs.saveValue(e.getKey(), e.getValue().getAsString()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        TestSupport.online();
        return prefs;
    }

    /** The first fragment of that type on the screen, searched through child fragments too. */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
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
