package com.evtaza.connectworld.gifts;



import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.dialogfragment.DiamondPlanDialog;
import com.evtaza.connectworld.fragment.MaleAccountFragment;
import com.evtaza.connectworld.fragment.SearchTabFragment;
import com.evtaza.connectworld.model.SettingsModel;
import com.evtaza.connectworld.utils.AccountSession;
import com.evtaza.connectworld.utils.Utils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.AccountApi;
import backend.BackendServer;

/** Shared setup of the gifts and payments tests: users, the login's prefs, plans in the settings. */
final class Gifts {
    private Gifts() {
    }

    /** A user row (user_type "0" male, "1" female host) with a diamond balance. */
    static JsonObject user(BackendServer server, String id, String type, int diamonds) {
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.addProperty("name", "User" + id);
        u.addProperty("user_type", type);
        u.addProperty("device_token", "token-" + id);
        u.addProperty("diamond", String.valueOf(diamonds));
        u.addProperty("cards", "0");
        u.addProperty("beans", "0");
        u.addProperty("energy", "0");
        u.addProperty("level", "Lv0");
        u.addProperty("gender", "0".equals(type) ? "male" : "female");
        server.store.table("users").put(id, u);
        return u;
    }

    /**
     * Stores the user in the prefs as the login does (AccountSession.save of the login reply), and
     * the backend's settings as the settings request stores them; the phone is online.
     */
    static AppPreferences logIn(BackendServer server, JsonObject user) {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).clearAll();
        AppPreferences prefs = TestSupport.logIn(user);
        TestSupport.online();
        Utils.storeSettings(new Gson().fromJson(AccountApi.settingsRow(server), SettingsModel.class), prefs);
        return prefs;
    }

    /** Adds a diamond plan to the backend's settings. */
    static void plan(BackendServer server, String id, String sku, String cost, int coins) {
        JsonObject settings = AccountApi.settingsRow(server);
        if (!settings.has("plan")) settings.add("plan", new JsonArray());
        JsonObject p = new JsonObject();
        p.addProperty("coin_purchase_plan_id", id);
        p.addProperty("plan_name", coins + " Diamonds");
        p.addProperty("sku", sku);
        p.addProperty("cost", cost);
        p.addProperty("coins_count", String.valueOf(coins));
        p.addProperty("offer", "0");
        p.addProperty("offer_status", false);
        settings.getAsJsonArray("plan").add(p);
    }

    private static ActivityController<NewMainActivity> last;

    /**
     * Starts the main screen as the splash does for a logged-in user. The previous test's main
     * screen is closed first: the app has one, and its timers must not act on this test's screens.
     */
    static NewMainActivity main() {
        if (last != null && !last.get().isDestroyed()) {
            last.pause().stop().destroy();
        }
        last = Robolectric.buildActivity(NewMainActivity.class).setup();
        return last.get();
    }

    /** The account tab of a male user's main screen (bottom bar, Settings). */
    static MaleAccountFragment accountTab(NewMainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.bottom_nav_settings);
        TestSupport.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MaleAccountFragment
                && main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView() != null);
        return (MaleAccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The main screen of the logged-in user; the home tab's balance chip opens the diamond plans. */
    static DiamondPlanDialog openPlans(NewMainActivity main) {
        TestSupport.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SearchTabFragment);
        main.findViewById(R.id.homeAddCoinConstraints).performClick();
        TestSupport.await(() -> Utils.infoDialog.getView() != null
                && ((RecyclerView) Utils.infoDialog.getView().findViewById(R.id.diamondRecycler)).findViewHolderForAdapterPosition(0) != null);
        return Utils.infoDialog;
    }

    /** The user's diamond balance in the backend store. */
    static long diamonds(BackendServer server, String id) {
        return Long.parseLong(server.store.user(id).get("diamond").getAsString());
    }

    static void awaitDiamonds(BackendServer server, String id, long expected) {
        TestSupport.await(() -> diamonds(server, id) == expected);
    }
}
