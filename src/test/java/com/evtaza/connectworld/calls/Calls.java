package com.evtaza.connectworld.calls;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.dialogfragment.DiamondPlanDialog;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.zego.view.activity.ZegoOutGoingActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/** The calls area's test setup: users in the backend store and in the prefs, database nodes. */
final class Calls {
    private Calls() {
    }

    /** A user row: type "0" a male user, "2" a host; a host's call_rate makes calls to it paid. */
    static JsonObject user(BackendServer server, String id, String type, int diamond, int cards, int rate) {
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.addProperty("name", "user" + id);
        u.addProperty("user_type", type);
        u.addProperty("diamond", String.valueOf(diamond));
        u.addProperty("cards", String.valueOf(cards));
        u.addProperty("beans", "0");
        u.addProperty("call_rate", String.valueOf(rate));
        u.addProperty("level", "1");
        u.addProperty("device_token", "token" + id);
        u.addProperty("profile_image", "");
        u.addProperty("profile_picture", "");
        server.store.table("users").put(id, u);
        return u;
    }

    /** Signs the user in as the login code does: each field of the user row into the prefs. */
    static AppPreferences login(JsonObject user) {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = AppPreferences.getInstance(app);
        for (String key : user.keySet()) {
            prefs.saveValue(key, user.get(key).getAsString());
        }
        prefs.saveValue("zego_app_id", "1");
        prefs.saveValue("zego_app_sexrete_key", "key");
        // as in a new process: the shared plan dialog is not on any earlier test's screen
        Utils.infoDialog = new DiamondPlanDialog();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // the phone is online
        TestSupport.online();
        return prefs;
    }

    /** The call screen's Intent as the feeds' status check opens it for a call to the host. */
    static Intent callTo(JsonObject host, String callerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZegoOutGoingActivity.class);
        String hostId = host.get("user_id").getAsString();
        AllUserModeV1.UsersBean user = new AllUserModeV1.UsersBean(hostId, host.get("name").getAsString(), "", "",
                "1", host.get("device_token").getAsString(), host.get("call_rate").getAsString(), "", "", "2", "0");
        user.setCall_service(host.get("call_rate").getAsInt() > 0 ? "paid" : "free");
        intent.putExtra("name", user.getName());
        intent.putExtra("channel", RuntimeEnvironment.getApplication().getString(R.string.call_channel, hostId, callerId));
        intent.putExtra("device_token", user.getDevice_token());
        intent.putExtra("peer_image", "");
        intent.putExtra("user_id", hostId);
        intent.putExtra("model", user);
        return intent;
    }

    /** The user's live status node ("ONLINE", "BUSY", ...). */
    static void status(String userId, String status) {
        FirebaseDatabase.getInstance(AppConstants.liveDetailsDatabaseUrl).getReference(userId).child("status").setValue(status);
    }

    static DatabaseReference calls(String node) {
        return FirebaseDatabase.getInstance(AppConstants.callsDatabaseUrl).getReference(node);
    }

    /** The value at the reference, as the database hands it out. */
    static Object read(DatabaseReference ref) {
        AtomicReference<DataSnapshot> out = new AtomicReference<>();
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out.set(snapshot);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        TestSupport.await(() -> out.get() != null);
        return out.get().getValue();
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Waits for the list's first row that has the view, and clicks that view. */
    static void clickInRow(RecyclerView list, int viewId) {
        TestSupport.await(() -> {
            // rows that came in after the list's last layout are laid out on the next frame
            list.requestLayout();
            return list.getChildCount() > 0 && list.getChildAt(0).findViewById(viewId) != null;
        });
        View row = list.getChildAt(0);
        row.findViewById(viewId).performClick();
    }

}
