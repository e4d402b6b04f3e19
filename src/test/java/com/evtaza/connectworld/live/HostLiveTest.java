package com.evtaza.connectworld.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.CallEndActivity;
import com.evtaza.connectworld.zego.view.activity.ZegoHostLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import backend.BackendServer;

/** E1: a host goes live from the profile tab's join, and ends the live. */
@RunWith(RobolectricTestRunner.class)
public class HostLiveTest {

    /**
     * The screen as NewProfileFragment.onJoinSuccess opens it (every extra empty), or as
     * CallEndActivity.onJoinSuccess reopens it after a call (intent_from "restart").
     */
    static ZegoHostLiveActivity open(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZegoHostLiveActivity.class);
        for (String key : new String[]{"name", "image", "duration", "intent_from", "diamondSpent", "receivedGift",
                "callservice", "isCardRecieved", "totalCoinSpend"}) {
            intent.putExtra(key, "");
        }
        intent.putExtra("intent_from", from);
        return Robolectric.buildActivity(ZegoHostLiveActivity.class, intent).setup().get();
    }

    /** Opens the host screen and lets the start countdown run out; the server's live row is returned. */
    static ZegoHostLiveActivity goLive(BackendServer server, String hostId) {
        ZegoHostLiveActivity host = open("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ZegoHostLiveActivity.LIVE_START_COUNTDOWN_MS + 1000));
        TestSupport.await(() -> host.live_id != 0);
        return host;
    }

    @Test
    public void hostGoesLiveAndEndsIt() {
        BackendServer server = TestSupport.backend();
        LiveTests.login(LiveTests.user(server, "7101", "1", 0));
        ZegoHostLiveActivity host = goLive(server, "7101");

        Map<String, Object> live = server.store.table("lives").get(String.valueOf(host.live_id)).entrySet().stream()
                .collect(java.util.stream.Collectors.toMap(Map.Entry::getKey, e -> e.getValue().getAsString()));
        assertEquals("7101", live.get("user_id"));
        assertEquals("live", live.get("status"));
        TestSupport.await(() -> "LIVE".equals(LiveTests.node(AppConstants.liveDetailsDatabaseUrl, "7101/status")));

        // Close, confirm: the live ends on the server and the summary opens.
        host.binding.closeButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        TestSupport.await(() -> "ended".equals(server.store.table("lives").get(String.valueOf(host.live_id)).get("status").getAsString()));
        assertEquals(CallEndActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hostGoesBackLiveAfterACall() {
        BackendServer server = TestSupport.backend();
        LiveTests.login(LiveTests.user(server, "7102", "1", 0));
        // The live the host left for a call (ended on the server when the call was taken).
        com.google.gson.JsonObject live = new com.google.gson.JsonObject();
        live.addProperty("live_id", "97102");
        live.addProperty("user_id", "7102");
        live.addProperty("status", "ended");
        server.store.table("lives").put("97102", live);
        AppConstants.currentLiveId = 97102;

        ZegoHostLiveActivity host = open("restart");
        TestSupport.await(() -> "live".equals(live.get("status").getAsString()));
        TestSupport.await(() -> "LIVE".equals(LiveTests.node(AppConstants.liveDetailsDatabaseUrl, "7102/status")));
        assertEquals(97102, host.live_id);
        assertEquals(android.view.View.GONE, host.binding.countdownOverlay.overlayRoot.getVisibility());
    }
}
