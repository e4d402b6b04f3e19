/*
 * Checks the staged call screen that a caller with too few diamonds gets. The test seeds a caller
 * with 40 diamonds and a host, then opens FakeCallActivity with the model extra that the real call
 * intent carries. It then advances the main looper past FAKE_RING_MILLIS. Before the ring ends,
 * the recharge button is hidden. After it, the status reads busy, the button shows, the Low Coin
 * sheet is added, and no row reaches the backend calls table.
 */
package com.evtaza.connectworld.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.FakeCallActivity;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendServer;

/** A user without enough diamonds gets the staged call, which ends in the diamond plans. */
@RunWith(RobolectricTestRunner.class)
public class FakeCallTest extends AppTest {

    @Test
    public void stagedCallTurnsBusyAndOffersThePlans() {
        BackendServer server = TestSupport.backend();
        Calls.login(Calls.user(server, "861", "0", 40, 0, 0));
        JsonObject host = Calls.user(server, "862", "2", 0, 0, 5);
        // as the call check opens it when the balance is too low
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FakeCallActivity.class);
        // Calls.callTo builds the intent for a real call, and only its parcelable model is reused
        // here, so the staged screen shows the same peer, user862.
        intent.putExtra("model", (AllUserModeV1.UsersBean) Calls.callTo(host, "861").getParcelableExtra("model"));
        FakeCallActivity fake = Robolectric.buildActivity(FakeCallActivity.class, intent).setup().get();
        assertEquals("user862", fake.peerName.getText().toString());
        assertEquals(View.GONE, fake.rechargeButton.getVisibility());

        // Idling for exactly the ring length runs the busy step the screen has posted; a shorter
        // idle would leave the recharge button gone and the status unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FakeCallActivity.FAKE_RING_MILLIS));
        assertEquals(fake.getString(R.string.calls_fake_busy, "user862"), fake.statusText.getText().toString());
        assertEquals(View.VISIBLE, fake.rechargeButton.getVisibility());
        assertNotNull(fake.getSupportFragmentManager().findFragmentByTag("Low Coin"));
        assertTrue(server.store.table("calls").isEmpty());

        // The end button finishes the screen at once: no looper idle runs between the click and
        // the isFinishing check.
        fake.endButton.performClick();
        assertTrue(fake.isFinishing());
    }
}
