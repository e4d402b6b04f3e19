/*
 * Robolectric tests for the main screen's back button. For a logged-in user with no diamonds, the
 * first back starts a video call to one of the seeded hosts, and the next back shows the exit
 * dialog. A user with a diamond balance gets the exit dialog straight away. Each test checks the
 * started intent or its absence through the activity's shadow.
 */
package com.evtaza.connectworld.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.activity.RequestVideoCallActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Back on the main screen calls a random active host, once, for a user with no balance. */
@RunWith(RobolectricTestRunner.class)
public class RandomCallTest extends AppTest {

    /**
     * Hosts 5501 and 5502 are seeded in that order, and the caller has type "0" with no diamond
     * field. The test expects the later-added host, 5502.
     */
    @Test
    public void firstBackCallsARecentHostThenBackAsksToExit() {
        BackendServer server = TestSupport.backend();
        Home.user(server, "5501", "Asha", "2");
        Home.user(server, "5502", "Bina", "2");
        Home.logIn(Home.user(server, "5503", "Ravi", "0"));
        NewMainActivity main = Home.openMain();

        main.onBackPressed();
        // The call is opened as "caller" toward the host through RequestVideoCallActivity.
        Intent call = TestSupport.nextStarted(main);
        assertEquals(RequestVideoCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("5502", call.getStringExtra("user_id"));
        assertEquals("caller", call.getStringExtra("intent_from"));

        // The second back must not start another call: the random call happens only once, and
        // after it back falls through to the exit dialog.
        main.onBackPressed();
        assertExitDialog();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void userWithDiamondsGetsTheExitDialogOnly() {
        BackendServer server = TestSupport.backend();
        Home.user(server, "5504", "Asha", "2");
        JsonObject me = Home.user(server, "5505", "Ravi", "0");
        // A diamond balance of "40" is what makes the first back skip the random call.
        me.addProperty("diamond", "40");
        Home.logIn(me);
        NewMainActivity main = Home.openMain();
        main.onBackPressed();
        assertExitDialog();
        // The final check runs after one more pass through TestSupport.await, so a call started
        // late after the dialog would still be caught.
        TestSupport.await(() -> true);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Reads the latest shown dialog and compares its platform message view with the exit question.
     */
    private static void assertExitDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to exit application?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
