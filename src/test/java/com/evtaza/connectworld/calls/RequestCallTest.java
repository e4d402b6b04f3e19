package com.evtaza.connectworld.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.activity.NotificationActivity;
import com.evtaza.connectworld.activity.RequestVideoCallActivity;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.zego.view.activity.ZegoOutGoingActivity;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** D6: a male user taps the "call request" push of a host and attends it. */
@RunWith(RobolectricTestRunner.class)
public class RequestCallTest {

    /** The push's accept button: NotificationActivity with the host the push named. */
    private static RequestVideoCallActivity openRequest(JsonObject host) {
        NotificationActivity.pendingUser = (AllUserModeV1.UsersBean) Calls.callTo(host, "").getParcelableExtra("model");
        NotificationActivity.notificationId = host.get("user_id").getAsInt();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class);
        push.putExtra("notificatioId", NotificationActivity.notificationId);
        Activity trampoline = Robolectric.buildActivity(NotificationActivity.class, push).setup().get();
        Intent request = TestSupport.nextStarted(trampoline);
        RequestVideoCallActivity screen = Robolectric.buildActivity(RequestVideoCallActivity.class, request).setup().get();
        TestSupport.await(() -> screen.nameText != null && "user" .concat(host.get("user_id").getAsString()).equals(screen.nameText.getText().toString()));
        return screen;
    }

    @Test
    public void attendingTheRequestCallsTheHost() {
        BackendServer server = TestSupport.backend();
        Calls.login(Calls.user(server, "871", "0", 500, 0, 0));
        JsonObject host = Calls.user(server, "872", "2", 0, 0, 5);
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
        TestSupport.await(() -> screen.getSupportFragmentManager().findFragmentByTag("Low Coin") != null);
        assertTrue(server.store.table("calls").isEmpty());

        screen.findViewById(R.id.requestDeclineBtn).performClick();
        assertEquals(NewMainActivity.class.getName(), TestSupport.nextStarted(screen).getComponent().getClassName());
    }
}
