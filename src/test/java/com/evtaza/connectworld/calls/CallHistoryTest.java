package com.evtaza.connectworld.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.fragment.CallsFragment;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * D7: the call history list. No screen of the first commit opens CallsFragment, so it is shown on
 * the main screen, the host of the app's other list fragments.
 */
@RunWith(RobolectricTestRunner.class)
public class CallHistoryTest {
    /** An avatar Glide can load (a row shows its text once its avatar is in). */
    private static final String AVATAR = "android.resource://com.milky.lite/drawable/admin_panel";

    private static void call(BackendServer server, String id, String from, String to, String status, int seconds) {
        JsonObject call = new JsonObject();
        call.addProperty("call_log_id", id);
        call.addProperty("from_user_id", from);
        call.addProperty("to_user_id", to);
        call.addProperty("status", status);
        call.addProperty("duration_count", String.valueOf(seconds));
        call.addProperty("call_time", String.valueOf(1_700_000_000_000L + seconds));
        call.addProperty("created", Long.parseLong(id));
        server.store.table("calls").put(id, call);
    }

    private static CallsFragment history(JsonObject user) {
        Calls.login(user);
        NewMainActivity main = TestSupport.openMain();
        CallsFragment calls = new CallsFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, calls).commitNow();
        return calls;
    }

    @Test
    public void answeredAndMissedCallsAreListedNewestFirst() {
        BackendServer server = TestSupport.backend();
        JsonObject host = Calls.user(server, "881", "2", 0, 0, 5);
        Calls.user(server, "882", "0", 0, 0, 0).addProperty("profile_image", AVATAR);
        Calls.user(server, "883", "0", 0, 0, 0).addProperty("profile_image", AVATAR);
        call(server, "88101", "882", "881", "ended", 75);
        call(server, "88102", "883", "881", "missed", 0);
        call(server, "88103", "882", "883", "ended", 30);
        CallsFragment calls = history(host);

        TestSupport.await(() -> {
            calls.recyclerView.requestLayout();
            return calls.recyclerView.getChildCount() == 2
                    && calls.recyclerView.getChildAt(0).findViewById(R.id.mainConstraint).getVisibility() == View.VISIBLE
                    && calls.recyclerView.getChildAt(1).findViewById(R.id.mainConstraint).getVisibility() == View.VISIBLE;
        });
        assertEquals("user883", ((TextView) calls.recyclerView.getChildAt(0).findViewById(R.id.item_call_Name)).getText().toString());
        assertEquals("user882", ((TextView) calls.recyclerView.getChildAt(1).findViewById(R.id.item_call_Name)).getText().toString());
        String answered = ((TextView) calls.recyclerView.getChildAt(1).findViewById(R.id.item_call_TimeDuration)).getText().toString();
        assertTrue(answered, answered.startsWith("01:15, "));
        assertEquals("2", calls.calls.get(0).isReceived());
        assertEquals("1", calls.calls.get(1).isReceived());
    }
}
