/*
 * Checks the host's presence across the app lifecycle. Building NewMainActivity through setup
 * marks the logged-in host "online" both in the backend's user row and in
 * AppConstants.onlineStatus. Pausing and stopping the activity then turns both to "offline". Each
 * state is awaited because the writes reach the backend asynchronously.
 */
package com.evtaza.connectworld.notify;

import static org.junit.Assert.assertEquals;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** A host is online while the app is in the foreground, offline once it goes to the background. */
@RunWith(RobolectricTestRunner.class)
public class PresenceTest extends AppTest {

    @Test
    public void hostGoesOnlineInTheForegroundAndOfflineInTheBackground() {
        BackendServer server = TestSupport.backend();
        JsonObject host = TestSupport.user(server, "7301", "Meera", "2");
        TestSupport.logIn(host);
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        // has("online_status") is checked first, because the row only gets that field once the app
        // reports presence.
        TestSupport.await(() -> host.has("online_status") && "online".equals(AppConstants.onlineStatus));
        assertEquals("online", host.get("online_status").getAsString());

        // Pause then stop is the order Android uses when the app goes to the background.
        main.pause().stop();
        TestSupport.await(() -> "offline".equals(host.get("online_status").getAsString())
                && "offline".equals(AppConstants.onlineStatus));
    }
}
