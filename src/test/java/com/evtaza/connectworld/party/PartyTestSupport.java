package com.evtaza.connectworld.party;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.party.activity.PartyViewPagerActivity;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.BackendServer;

/** Party tests' setup: users in the backend store, the logged-in prefs, rooms. */
final class PartyTestSupport {
    private PartyTestSupport() {
    }

    /** A users row (as AccountApi keeps it). */
    static JsonObject user(BackendServer server, String id, String name, String gender, String level) {
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.addProperty("name", name);
        u.addProperty("gender", gender);
        u.addProperty("age", "25");
        u.addProperty("level", level);
        u.addProperty("user_type", "male".equals(gender) ? "0" : "1");
        u.addProperty("profile_picture", "uploads/" + id + ".jpg");
        u.addProperty("location", "Pune");
        u.addProperty("language", "Hindi");
        u.addProperty("diamond", "100");
        server.store.table("users").put(id, u);
        return u;
    }

    /** The prefs login/login.php leaves (LoginTask stores the user's fields), and the settings' party flag. */
    static AppPreferences login(JsonObject user) throws java.io.IOException {
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        for (Map.Entry<String, com.google.gson.JsonElement> e : user.entrySet()) {
            prefs.saveValue(e.getKey(), e.getValue().getAsString());
        }
        // what the settings reply (milky_lite_setting.php) leaves in the prefs
        JsonObject settings = backend.AccountApi.settingsRow(BackendServer.start(com.evtaza.connectworld.AppConstants.baseUrl));
        prefs.saveValue("zego_app_id", settings.get("zego_id").getAsString());
        prefs.saveValue("zego_app_sexrete_key", settings.get("zego_app_secret").getAsString());
        prefs.saveValue("is_party", true);
        return prefs;
    }

    /** A "parties" row as create_party.php stores it, with the owner on no seat yet. */
    static JsonObject room(BackendServer server, JsonObject owner, String title, int seats) {
        String id = server.store.nextId();
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("owner_id", owner.get("user_id").getAsString());
        p.addProperty("room_type", String.valueOf(seats));
        p.addProperty("title", title);
        p.addProperty("pic", "uploads/party_" + id + ".jpg");
        p.addProperty("created_at", String.valueOf(System.currentTimeMillis() / 1000));
        for (String k : new String[]{"age", "gender", "level", "language", "user_type", "location"}) {
            p.addProperty("owner_" + k, owner.get(k).getAsString());
        }
        p.add("seats", new JsonObject());
        server.store.table("parties").put(id, p);
        return p;
    }

    /** The room screen's Intent as the room list (guest) or the create screen (owner) builds it. */
    static Intent roomIntent(JsonObject room, boolean owner) {
        return new Intent(RuntimeEnvironment.getApplication(), PartyViewPagerActivity.class)
                .putExtra("partyId", room.get("id").getAsInt()).putExtra("hostId", room.get("owner_id").getAsInt())
                .putExtra("hostName", room.get("title").getAsString()).putExtra("hostImage", room.get("pic").getAsString())
                .putExtra("hostGender", room.get("owner_gender").getAsString())
                .putExtra("hostLevel", room.get("owner_level").getAsString())
                .putExtra("hostLanguage", room.get("owner_language").getAsString())
                .putExtra("hostLocation", room.get("owner_location").getAsString())
                .putExtra("hostUserType", room.get("owner_user_type").getAsString()).putExtra("isOwner", owner)
                .putExtra("roomTypeIs", room.get("room_type").getAsString());
    }

    /**
     * Logs user in and opens the room screen as the room list or the create screen does; returns
     * its page once the room's seats are shown. Microphone and camera are granted.
     */
    static PartyViewFragment enter(JsonObject user, JsonObject room) throws java.io.IOException {
        PartyViewFragment page = open(user, room);
        TestSupport.await(() -> page.roomUsers.size() == room.get("room_type").getAsInt());
        return page;
    }

    /** Logs user in and opens the room screen; returns its page once it has the room. */
    static PartyViewFragment open(JsonObject user, JsonObject room) throws java.io.IOException {
        login(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        boolean owner = user.get("user_id").getAsString().equals(room.get("owner_id").getAsString());
        PartyViewPagerActivity activity = Robolectric.buildActivity(PartyViewPagerActivity.class, roomIntent(room, owner)).setup().get();
        TestSupport.await(() -> activity.pagerAdapter.getFragment(0) != null && activity.pagerAdapter.getFragment(0).partyInfo != null);
        return activity.pagerAdapter.getFragment(0);
    }

    /** The seat view at index (0 = seat 1) of a room page's seat grid. */
    static android.view.View seat(PartyViewFragment page, int index) {
        return page.binding.partyRecyclerView.getChildAt(index);
    }

    /** The backend's seat map of a room: seat number -> user id. */
    static JsonObject seats(BackendServer server, JsonObject room) {
        return server.store.table("parties").get(room.get("id").getAsString()).getAsJsonObject("seats");
    }

    /** The value at a room's node of the "party-room" database (null when there is none). */
    static Object roomNode(JsonObject room, String path) {
        return node(com.evtaza.connectworld.AppConstants.partyRoomDatabaseUrl, "party-room/" + room.get("owner_id").getAsString() + path);
    }

    /** The value at a path of one of the app's Realtime Databases (null when there is none). */
    static Object node(String databaseUrl, String path) {
        Object[] value = {null};
        boolean[] read = {false};
        com.google.firebase.database.FirebaseDatabase.getInstance(databaseUrl).getReference(path)
                .addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
                    @Override
                    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                        value[0] = snapshot.getValue();
                        read[0] = true;
                    }

                    @Override
                    public void onCancelled(com.google.firebase.database.DatabaseError error) {
                    }
                });
        TestSupport.await(() -> read[0]);
        return value[0];
    }

    /** The member taps the free seat at index and confirms; returns once the backend has them on it. */
    static void takeSeat(BackendServer server, JsonObject room, PartyViewFragment member, int index) {
        seat(member, index).findViewById(com.milky.lite.R.id.emptyConstraint).performClick();
        TestSupport.await(() -> member.switchSeatDialog.isAdded());
        member.switchSeatDialog.getView().findViewById(com.milky.lite.R.id.switchSeatConfirmBtn).performClick();
        TestSupport.await(() -> seats(server, room).has(String.valueOf(index + 1)));
    }
}
