/*
 * Follows a host's call-request push through to a call. openRequest delivers a fake_call_topic
 * push, taps the accept button in the notification's own view, runs NotificationActivity, and
 * opens the RequestVideoCallActivity it starts. One test attends with 500 diamonds and gets the
 * outgoing call to the host. The other has 40 diamonds and gets the Low Coin plans with no calls
 * row, and declining then returns to the main screen.
 */
package com.evtaza.connectworld.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.activity.NotificationActivity;
import com.evtaza.connectworld.activity.RequestVideoCallActivity;
import com.evtaza.connectworld.notify.PushTest;
import com.evtaza.connectworld.zego.view.activity.ZegoOutGoingActivity;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** A male user taps the "call request" push of a host and attends it. */
@RunWith(RobolectricTestRunner.class)
public class RequestCallTest extends AppTest {

    /** The host's "call request" push, and a tap on its notification's accept button. */
    private static RequestVideoCallActivity openRequest(JsonObject host) {
        String hostId = host.get("user_id").getAsString();
        // The push data carries the host as a JSON model string with call_rate 5, and current_time
        // as the current time in milliseconds.
        PushTest.push("type", "fake_call_topic", "body", "wants to talk", "current_time", String.valueOf(System.currentTimeMillis()),
                "model", "{\"user_id\":\"" + hostId + "\",\"name\":\"user" + hostId + "\",\"profile_image\":\"\",\"call_rate\":\"5\"}");
        Notification call = PushTest.notifications().get(0);
        // The tap resolves the pending intent set on notifyAcceptBtn in the content view; that
        // intent targets NotificationActivity, which then starts the request screen.
        Intent push = PushTest.tap(call.contentView, R.id.notifyAcceptBtn);
        assertEquals(NotificationActivity.class.getName(), push.getComponent().getClassName());
        Activity trampoline = Robolectric.buildActivity(NotificationActivity.class, push).setup().get();
        Intent request = TestSupport.nextStarted(trampoline);
        RequestVideoCallActivity screen = Robolectric.buildActivity(RequestVideoCallActivity.class, request).setup().get();
        // The screen fills nameText asynchronously, so the check waits until it exists and shows
        // "user" plus the host id from the push model.
        TestSupport.await(() -> screen.nameText != null && "user" .concat(host.get("user_id").getAsString()).equals(screen.nameText.getText().toString()));
        return screen;
    }

    @Test
    public void attendingTheRequestCallsTheHost() {
        BackendServer server = TestSupport.backend();
        Calls.login(Calls.user(server, "871", "0", 500, 0, 0));
        JsonObject host = Calls.user(server, "872", "2", 0, 0, 5);
        // The host is marked ONLINE before the request opens; the low-balance test does not set it
        // and still expects the plans.
        Calls.status("872", "ONLINE");
        RequestVideoCallActivity screen = openRequest(host);

        screen.attendButton.performClick();
        Intent call = TestSupport.nextStarted(screen);
        assertEquals(ZegoOutGoingActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("872", call.getStringExtra("user_id"));
    }

    @Test
    public void tooFewDiamondsOfferPlansAndDeclineGoesHome() {
        BackendServer server = TestSupport.backend();
        Calls.login(Calls.user(server, "873", "0", 40, 0, 0));
        RequestVideoCallActivity screen = openRequest(Calls.user(server, "874", "2", 0, 0, 5));

        screen.attendButton.performClick();
        // With 40 diamonds against the rate of 5, the attend tap stops at the Low Coin sheet
        // before any calls row is created.
        TestSupport.await(() -> screen.getSupportFragmentManager().findFragmentByTag("Low Coin") != null);
        assertTrue(server.store.table("calls").isEmpty());

        screen.findViewById(R.id.requestDeclineBtn).performClick();
        assertEquals(NewMainActivity.class.getName(), TestSupport.nextStarted(screen).getComponent().getClassName());
    }
}
