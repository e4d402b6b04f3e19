/*
 * Robolectric tests for a host's live session, with helpers that other live tests reuse. goLive
 * clicks "Go live" on the profile tab, builds ZegoHostLiveActivity from the recorded intent, and
 * idles through the start countdown until the backend has assigned live_id. The backend's lives
 * table holds lowercase statuses, while the Firebase live-details node holds uppercase ones. Both
 * are checked as the session runs: gifts and call requests arrive as pushed chat rows, a taken
 * call ends the live, and returning after the call reopens the same live.
 */
package com.evtaza.connectworld.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.CallEndActivity;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.fragment.NewProfileFragment;
import com.evtaza.connectworld.gift.model.Gift;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.zego.view.activity.ZegoHostLiveActivity;
import com.evtaza.connectworld.zego.view.activity.ZegoOnGoingActivity;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import backend.BackendServer;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;

/** A host goes live from the profile tab's "Go live", takes a call from the live, is sent gifts and ends the live. */
@RunWith(RobolectricTestRunner.class)
public class HostLiveTest extends AppTest {

    /** The logged-in host goes live from the start: main screen, profile tab, "Go live", the start countdown. */
    public static ZegoHostLiveActivity goLive() {
        // The host must already be logged in, because the profile fragment decides what "Go live"
        // starts for the current user.
        NewMainActivity main = TestSupport.openMain();
        TestSupport.await(() -> LiveTests.find(main.getSupportFragmentManager(), NewProfileFragment.class) != null);
        LiveTests.find(main.getSupportFragmentManager(), NewProfileFragment.class).getView().findViewById(R.id.gotolivebtn).performClick();
        return started(TestSupport.nextStarted(main));
    }

    /** The host screen the app's intent opens, once its start countdown has run out. */
    static ZegoHostLiveActivity started(Intent intent) {
        // The intent must target the host screen, or the cast would be of the wrong activity.
        assertEquals(ZegoHostLiveActivity.class.getName(), intent.getComponent().getClassName());
        ZegoHostLiveActivity host = Robolectric.buildActivity(ZegoHostLiveActivity.class, intent).setup().get();
        // The looper is idled for the countdown plus a one-second margin, so the countdown's
        // delayed work has run before live_id is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ZegoHostLiveActivity.LIVE_START_COUNTDOWN_MS + 1000));
        // A nonzero live_id means the backend created the live row.
        TestSupport.await(() -> host.live_id != 0);
        return host;
    }

    /**
     * Reads the status of the lives row for the given id. There is no guard, so a missing row
     * fails the test with an exception.
     */
    static String liveStatus(BackendServer server, int liveId) {
        return server.store.table("lives").get(String.valueOf(liveId)).get("status").getAsString();
    }

    @Test
    public void hostGoesLiveAndEndsIt() {
        BackendServer server = TestSupport.backend();
        JsonObject me = LiveTests.user(server, "7101", "1", 0);
        // The host is given a "cards" value of "12" before logging in.
        me.addProperty("cards", "12");
        LiveTests.login(me);
        ZegoHostLiveActivity host = goLive();

        assertEquals("7101", server.store.table("lives").get(String.valueOf(host.live_id)).get("user_id").getAsString());
        assertEquals("live", liveStatus(server, host.live_id));
        // The backend row reads "live", while the Firebase node reads "LIVE".
        TestSupport.await(() -> "LIVE".equals(LiveTests.node(AppConstants.liveDetailsDatabaseUrl, "7101/status")));

        // Two gifts of different values reach the live's chat, as a viewer's gift sheet writes them.
        for (String coins : new String[]{"25", "10"}) {
            // Each gift is sent as a type "2" chat row to host 7101. The coins, 25 and 10, add up
            // to the 35 diamonds expected in the summary.
            Gift gift = new Gift();
            gift.count = 1;
            gift.name = "Rose";
            gift.toUserId = 7101;
            gift.toName = "User7101";
            gift.giftCoin = coins;
            FirebaseDatabase.getInstance(AppConstants.liveChatDatabaseUrl).getReference("7101").push()
                    .setValue(Map.of("user_id", "7109", "name", "User7109", "type", "2", "message", "sent 1 Rose", "gift", gift));
        }
        // Both gift rows must reach chatList before the live is closed, so that the summary counts
        // both.
        TestSupport.await(() -> host.chatList.stream().filter(chat -> "2".equals(chat.getType())).count() == 2);

        // Close, confirm: the live ends on the server and the summary opens with the host's side and her gifts.
        host.binding.closeButton.performClick();
        // Closing first asks for confirmation, and only the positive button ends the live.
        assertEquals("End live stream?", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        TestSupport.await(() -> "ended".equals(liveStatus(server, host.live_id)));
        Intent summary = shadowOf(host).getNextStartedActivity();
        assertEquals(CallEndActivity.class.getName(), summary.getComponent().getClassName());
        CallEndActivity end = Robolectric.buildActivity(CallEndActivity.class, summary).setup().get();
        assertEquals("User7101", ((android.widget.TextView) end.findViewById(R.id.callEndName)).getText().toString());
        // 25 + 10 = 35, so the summary reports 35 diamonds received.
        assertEquals("Received 35 Diamonds", ((android.widget.TextView) end.findViewById(R.id.callEndSpentCoins)).getText().toString());
        // Two seconds of idling give the summary time to start another screen, and none must
        // start, because an ended live is not resumed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(end).getNextStartedActivity()); // the ended live is not taken up again
    }

    @Test
    public void hostTakesACallFromTheLiveAndGoesBackLiveAfterIt() {
        BackendServer server = TestSupport.backend();
        // Viewer 7103 has a balance of 500 and type "0", and host 7102 is type "1".
        LiveTests.user(server, "7103", "0", 500);
        LiveTests.login(LiveTests.user(server, "7102", "1", 0));
        ZegoHostLiveActivity host = goLive();
        int liveId = host.live_id;

        // A viewer calls from the live (the call on the server, its row in the host's chat, as the viewer's page writes them).
        JsonObject call = new JsonObject();
        // A ringing paid call at a rate of 10 is stored as the viewer's call.
        call.addProperty("call_log_id", "97102");
        call.addProperty("from_user_id", "7103");
        call.addProperty("to_user_id", "7102");
        call.addProperty("call_rate", "10");
        call.addProperty("call_service", "paid");
        call.addProperty("status", "ringing");
        server.store.table("calls").put("97102", call);
        CallDetailsModel details = new CallDetailsModel("97102", "key97102", "paid", "0", false, "7103", "User7103", "", "500", "0",
                "token7103", "7102", "User7102", "", "1", "token7102", "room97102", "10", "Lv0");
        // A type "12" chat row carrying the call details is what shows the attend button in the
        // host's chat.
        FirebaseDatabase.getInstance(AppConstants.liveChatDatabaseUrl).getReference("7102").push()
                .setValue(Map.of("user_id", "7103", "name", "User7103", "type", "12", "message", "", "callDetailsModel", details));
        // The last row must be bound and of type "12" before its button can be clicked.
        TestSupport.await(() -> host.binding.chatRecycler.findViewHolderForAdapterPosition(host.chatList.size() - 1) != null
                && host.chatList.get(host.chatList.size() - 1).getType().equals("12"));
        host.binding.chatRecycler.findViewHolderForAdapterPosition(host.chatList.size() - 1).itemView.findViewById(R.id.callUserAttenBtn).performClick();

        // The call is taken: the live ends for it and the call screen opens on the call's room.
        Intent taken = TestSupport.nextStarted(host);
        assertEquals(ZegoOnGoingActivity.class.getName(), taken.getComponent().getClassName());
        // Taking the call ends the live on the backend and marks the stored call "attended".
        TestSupport.await(() -> "ended".equals(liveStatus(server, liveId)));
        assertEquals("attended", call.get("status").getAsString());
        ZegoOnGoingActivity ongoing = Robolectric.buildActivity(ZegoOnGoingActivity.class, taken).setup().get();
        // A second engine joins room97102 as the caller and publishes stream 7103. isCallStarted
        // is awaited only after that.
        ZegoExpressEngine caller = ZegoExpressEngine.createEngine(new ZegoEngineProfile(), null);
        caller.loginRoom("room97102", new ZegoUser("7103", "caller"), new ZegoRoomConfig(), null);
        caller.startPublishingStream("7103", null, ZegoPublishChannel.MAIN);
        TestSupport.await(() -> ongoing.isCallStarted);

        // The call ends: after its summary the host is back in the same live.
        ongoing.binding.onGoingEndBtn.performClick();
        // Ending the call opens the summary, and the summary opens the host screen again.
        CallEndActivity summary = Robolectric.buildActivity(CallEndActivity.class, TestSupport.nextStarted(ongoing)).setup().get();
        ZegoHostLiveActivity back = Robolectric.buildActivity(ZegoHostLiveActivity.class, TestSupport.nextStarted(summary)).setup().get();
        // The same live_id returns to "live" on the backend and to "LIVE" in Firebase.
        TestSupport.await(() -> "live".equals(liveStatus(server, liveId)));
        TestSupport.await(() -> "LIVE".equals(LiveTests.node(AppConstants.liveDetailsDatabaseUrl, "7102/status")));
        assertEquals(liveId, back.live_id);
        // On return the start countdown overlay stays hidden.
        assertEquals(View.GONE, back.binding.countdownOverlay.overlayRoot.getVisibility());
    }
}
