package com.evtaza.connectworld.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evtaza.connectworld.TestSupport;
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

import backend.BackendServer;

/** D2: a host on the main screen gets a user's call and takes or declines it. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    private ZegoOutGoingActivity ringing;
    private NewMainActivity main;

    /** The caller rings the host; the host's main screen shows the call in its overlay. */
    private OnlineIncomingCall ring(BackendServer server, String callerId, String hostId) {
        JsonObject caller = Calls.user(server, callerId, "0", 500, 0, 0);
        JsonObject host = Calls.user(server, hostId, "2", 0, 0, 5);
        Calls.login(caller);
        ringing = Robolectric.buildActivity(ZegoOutGoingActivity.class, Calls.callTo(host, callerId)).setup().get();
        TestSupport.await(() -> ringing.callListKey != null);

        // the host's phone
        Calls.login(host);
        main = TestSupport.openMain();
        OnlineIncomingCall overlay = main.getIncomingCallLayout();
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
        Intent hostCall = "online_call".equals(first.getStringExtra("from")) ? first : second;
        Intent callerCall = hostCall == first ? second : first;
        assertEquals(ZegoOnGoingActivity.class.getName(), hostCall.getComponent().getClassName());
        assertEquals("online_call", hostCall.getStringExtra("from"));
        assertEquals("outgoing", callerCall.getStringExtra("from"));
        assertEquals("attended", server.store.table("calls").get(ringing.callLogId).get("status").getAsString());
        assertTrue(ringing.isFinishing());
    }

    @Test
    public void declinedCallEndsOnTheCallersSide() {
        BackendServer server = TestSupport.backend();
        OnlineIncomingCall overlay = ring(server, "823", "824");
        Calls.clickInRow(overlay.recyclerView, R.id.onlineCallDeclineBtn);

        TestSupport.await(() -> ringing.isFinishing());
        assertEquals(ringing.getString(R.string.calls_declined), ShadowToast.getTextOfLatestToast());
        assertEquals(0, overlay.adapter.getItemCount());
        TestSupport.await(() -> "missed".equals(server.store.table("calls").get(ringing.callLogId).get("status").getAsString()));
    }
}
