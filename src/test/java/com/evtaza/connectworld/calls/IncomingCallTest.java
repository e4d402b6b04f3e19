/*
 * Plays both phones of an incoming call in one process. ring() logs in as the caller to start the
 * outgoing screen, then switches the login to the host and opens the main screen, whose overlay
 * lists the ringing call. The accept test follows the host's call screen through the caller
 * joining the Zego room, a gift written into the call's conversation, and the summary and billing.
 * The decline test checks that the caller's screen closes and that the call is logged as missed.
 * ring() must run first because it fills the ringing and main fields the tests read.
 */
package com.evtaza.connectworld.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.CallEndActivity;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.utils.dragview.OnlineIncomingCall;
import com.evtaza.connectworld.zego.view.activity.ZegoOnGoingActivity;
import com.evtaza.connectworld.zego.view.activity.ZegoOutGoingActivity;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import backend.BackendServer;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;

/** A host on the main screen gets a user's call and takes or declines it. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest extends AppTest {

    /**
     * Set by ring() to the caller's outgoing screen: its callLogId keys the backend calls row, and
     * its finishing shows the caller's side reacted.
     */
    private ZegoOutGoingActivity ringing;
    private NewMainActivity main;

    /** The caller rings the host; the host's main screen shows the call in its overlay. */
    private OnlineIncomingCall ring(BackendServer server, String callerId, String hostId) {
        // The caller gets 500 diamonds against the host's rate of 5, the last argument, so the
        // real ringing screen opens instead of the staged call.
        JsonObject caller = Calls.user(server, callerId, "0", 500, 0, 0);
        JsonObject host = Calls.user(server, hostId, "2", 0, 0, 5);
        Calls.login(caller);
        ringing = Robolectric.buildActivity(ZegoOutGoingActivity.class, Calls.callTo(host, callerId)).setup().get();
        // callListKey is set once the offer is written, so the login does not switch to the host
        // before there is a call for the overlay to find.
        TestSupport.await(() -> ringing.callListKey != null);

        // the host's phone
        Calls.login(host);
        main = TestSupport.openMain();
        OnlineIncomingCall overlay = main.getIncomingCallLayout();
        // Waits until the host's overlay is shown and its adapter holds exactly the one offered
        // call.
        TestSupport.await(() -> overlay.getVisibility() == View.VISIBLE && overlay.adapter.getItemCount() == 1);
        assertEquals("user" + callerId, overlay.calls.get(0).getFrom_user_name());
        return overlay;
    }


    @Test
    public void hostSeesTheCallAndAcceptsIt() {
        BackendServer server = TestSupport.backend();
        OnlineIncomingCall overlay = ring(server, "821", "822");
        Calls.clickInRow(overlay.recyclerView, R.id.onlineCallAcceptLinear);

        // the host's side opens, and the caller's screen hears the answer and opens its side
        Intent first = TestSupport.nextStarted(main);
        Intent second = TestSupport.nextStarted(main);
        // Both screens are started from the same main activity in no fixed order. The host's
        // intent is picked out by its "online_call" from extra, and the other one must be the
        // caller's "outgoing".
        Intent hostCall = "online_call".equals(first.getStringExtra("from")) ? first : second;
        Intent callerCall = hostCall == first ? second : first;
        assertEquals(ZegoOnGoingActivity.class.getName(), hostCall.getComponent().getClassName());
        assertEquals("online_call", hostCall.getStringExtra("from"));
        assertEquals("outgoing", callerCall.getStringExtra("from"));
        assertEquals("attended", server.store.table("calls").get(ringing.callLogId).get("status").getAsString());
        assertTrue(ringing.isFinishing());

        // The host's call: its clock waits for the caller's phone, which comes in, gives a gift
        // (into the call's conversation, as its call screen does) and leaves three seconds later.
        ZegoOnGoingActivity call = Robolectric.buildActivity(ZegoOnGoingActivity.class, hostCall).setup().get();
        // After two seconds with only the host in the room, isCallStarted is still false, so the
        // clock does not run on a one-sided call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(call.isCallStarted);
        // The caller's phone is a second engine logged into call.channel as user 821; its arrival
        // is what the host's screen waits for before setting isCallStarted.
        ZegoExpressEngine callerPhone = ZegoExpressEngine.createEngine(new ZegoEngineProfile(), null);
        callerPhone.loginRoom(call.channel, new ZegoUser("821", "caller"), new ZegoRoomConfig(), null);
        TestSupport.await(() -> call.isCallStarted);
        // Two gifts of 20 coins, message type "2", are pushed straight into the call's
        // conversation node under callLogKey, without going through the backend.
        Calls.calls("call_conversion_v4").child(call.callLogKey).push()
                .setValue(Map.of("type", "2", "gift", Map.of("giftCoin", "20", "count", 2)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        callerPhone.logoutRoom();
        CallEndActivity summary = Robolectric.buildActivity(CallEndActivity.class, TestSupport.nextStarted(call)).setup().get();
        // Worked sum for the summary: 3 seconds at 5 is 15, plus 2 × 20 for the gift, gives 55.
        // The backend's beans stay at 15, the seconds alone, since the gift was only written to
        // the conversation.
        assertEquals(3, call.duration);
        assertEquals("Received 55 Diamonds", ((TextView) summary.findViewById(R.id.callEndSpentCoins)).getText().toString());
        JsonObject billed = server.store.table("calls").get(ringing.callLogId);
        // The billed row is awaited until it reads ended, because billing can finish after the
        // summary has opened.
        TestSupport.await(() -> "ended".equals(billed.get("status").getAsString()));
        assertEquals(3, billed.get("duration_count").getAsInt());
        assertEquals("15", server.store.user("822").get("beans").getAsString());
    }

    @Test
    public void declinedCallEndsOnTheCallersSide() {
        BackendServer server = TestSupport.backend();
        OnlineIncomingCall overlay = ring(server, "823", "824");
        Calls.clickInRow(overlay.recyclerView, R.id.onlineCallDeclineBtn);

        // The decline reaches the caller's screen asynchronously. It closes with the declined
        // toast, the host's overlay empties, and the backend row turns missed.
        TestSupport.await(() -> ringing.isFinishing());
        assertEquals(ringing.getString(R.string.calls_declined), ShadowToast.getTextOfLatestToast());
        assertEquals(0, overlay.adapter.getItemCount());
        TestSupport.await(() -> "missed".equals(server.store.table("calls").get(ringing.callLogId).get("status").getAsString()));
    }
}
