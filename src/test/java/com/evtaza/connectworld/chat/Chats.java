package com.evtaza.connectworld.chat;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.model.SettingsModel;
import com.evtaza.connectworld.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import backend.AccountApi;
import backend.BackendServer;

/** The chat tests' data: users, a logged-in user and conversations in the backend stand-in. */
final class Chats {
    /** An avatar Glide can load (a chat row shows its text once its avatar is in). */
    static final String AVATAR = "android.resource://com.milky.lite/drawable/admin_panel";

    private Chats() {
    }

    /** A users row with an avatar Glide can load. */
    static JsonObject user(BackendServer server, String id, String name, String energy) {
        JsonObject u = TestSupport.user(server, id, name, "0");
        u.addProperty("energy", energy);
        u.addProperty("profile_image", AVATAR);
        return u;
    }

    /**
     * A users row, stored in the prefs as the login does (AccountSession.save of the login reply),
     * with the backend's settings as the settings request stores them.
     */
    static AppPreferences login(BackendServer server, String id, String userType) {
        JsonObject u = user(server, id, "Me" + id, "0");
        u.addProperty("user_type", userType);
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.clearAll();
        TestSupport.logIn(u);
        Utils.storeSettings(new Gson().fromJson(AccountApi.settingsRow(server), SettingsModel.class), prefs);
        return prefs;
    }

    /** A conversation of a and b with one message from b. */
    static void conversation(BackendServer server, String id, String a, String b, String message) {
        JsonObject conv = new JsonObject();
        conv.addProperty("conversation_id", id);
        conv.addProperty("user_a", a);
        conv.addProperty("user_b", b);
        server.store.table("conversations").put(id, conv);
        JsonObject c = new JsonObject();
        c.addProperty("chat_id", id + "1");
        c.addProperty("conversation_id", id);
        c.addProperty("user_from", b);
        c.addProperty("user_to", a);
        c.addProperty("message", message);
        c.addProperty("added_time", "1700000000000");
        c.addProperty("type", "text");
        c.addProperty("file_type", "text");
        server.store.table("chats").put(id + "1", c);
    }
}
