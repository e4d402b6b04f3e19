package com.evtaza.connectworld.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.google.gson.JsonObject;

import com.milky.lite.R;

import org.robolectric.Robolectric;

import backend.BackendServer;

/** The home area's test setup: users in the backend store, and a user logged in as the login stores it. */
final class Home {
    private Home() {
    }

    /** A user row (user_type "0" male, "1" female, "2" host) stored in the backend, speaking Hindi. */
    static JsonObject user(BackendServer server, String id, String name, String type) {
        JsonObject u = TestSupport.user(server, id, name, type);
        u.addProperty("language", "Hindi");
        return u;
    }

    /** The shown fragment of that class (a pager's current page), searched through child fragments too. */
    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.getView().isShown()) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Opens the main screen for the logged-in user, as the splash does, and waits for its first tab. */
    static NewMainActivity openMain() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        TestSupport.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        return main;
    }

    static AppPreferences logIn(JsonObject user) {
        return TestSupport.logIn(user);
    }
}
