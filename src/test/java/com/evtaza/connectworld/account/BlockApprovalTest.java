/*
 * Drives the account-status flows against the in-process backend: admin pushes handed straight to
 * the messaging service's onMessageReceived, and the approval check the main screen runs when it
 * resumes. Each test first signs a user in through Accounts.signedIn, which writes both the
 * backend row and the stored prefs. It then acts and polls with TestSupport.await until the result
 * reaches a dialog, the prefs or the backend row. The push helper couples service and screen: it
 * reads the start request off the application's shadow and builds the main screen from that very
 * intent.
 */
package com.evtaza.connectworld.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.dialogfragment.ApprovalDialogFragment;
import com.evtaza.connectworld.dialogfragment.BlockedHoursDialog;
import com.evtaza.connectworld.firebase.FirebaseServiceV1;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

/** Admin block / timed ban (FCM pushes), host approval (checked on the main screen's resume). */
@RunWith(RobolectricTestRunner.class)
public class BlockApprovalTest extends AppTest {
    /**
     * Assigned in setUp before each test; the tests edit its user rows in place to steer what the
     * app's next request gets back.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.backend();
    }

    /** The admin's push arrives; the main screen it opens is started. */
    private static NewMainActivity push(String type, String body) {
        // Built and created through Robolectric so it has a context, then called directly, as the
        // messaging library would on delivery.
        FirebaseServiceV1 fcm = Robolectric.buildService(FirebaseServiceV1.class).create().get();
        // Only the data keys "type" and "body" are set; the type decides what the service does and
        // the body is the text the user later sees.
        fcm.onMessageReceived(new RemoteMessage.Builder("app").addData("type", type).addData("body", body).build());
        // The service starts the screen from the application, not from an activity, so the request
        // is read from the application's shadow.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), main.getComponent().getClassName());
        // setup runs the full opening lifecycle, so the screen reacts to the intent as on a real
        // launch.
        return Robolectric.buildActivity(NewMainActivity.class, main).setup().get();
    }

    @Test
    public void timedBanShowsACountdownUntilUnblocked() {
        Accounts.signedIn(server, "0");
        // The timed-ban type; its body becomes the reason checked in the dialog below.
        NewMainActivity main = push("2_hour_bloked", "Abusive language");
        // The ban dialog is added after the screen opens, under the tag "alert", so the test polls
        // until that fragment exists and is of the ban's type.
        TestSupport.await(() -> main.getSupportFragmentManager().findFragmentByTag("alert") instanceof BlockedHoursDialog);
        BlockedHoursDialog dialog = (BlockedHoursDialog) main.getSupportFragmentManager().findFragmentByTag("alert");
        // The ban's reason, and the time left counting down from two hours.
        TestSupport.await(() -> dialog.binding != null && dialog.binding.showClockTxt.getText().toString().matches("1:59:\\d\\d"));
        // Read only once the clock shows 1:59:ss, by which time the binding is inflated and the
        // texts are set.
        assertEquals("Abusive language", dialog.binding.showMsgTxt.getText().toString());
        assertEquals(View.VISIBLE, dialog.binding.showClockTxt.getVisibility());
        // Submit stays disabled while the countdown runs.
        assertFalse(dialog.binding.submitBtn.isEnabled());

        // A second push, with the unblock type and an empty body, opens a fresh main screen.
        NewMainActivity after = push("un_block", "");
        // Unblocking leaves BLOCK_HOURS empty, the same "" that getStringValue gives for user_id
        // once it is cleared in the other tests.
        assertEquals("", Accounts.prefs().getStringValue("BLOCK_HOURS"));
        // The fresh screen adds no ban dialog.
        assertNull(after.getSupportFragmentManager().findFragmentByTag("alert"));
    }

    @Test
    public void permanentBlockShowsTheReason() {
        Accounts.signedIn(server, "0");
        push("blocked", "Fake profile");
        // The permanent block uses a platform AlertDialog rather than a fragment, so it is found
        // through ShadowAlertDialog and not by a tag.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Only containment is checked, as the message may carry more text around the reason.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Fake profile"));
    }

    @Test
    public void pendingRequestWaitsAndApprovalMakesAHost() {
        // Type "1" with approval "pending" (both set by signedIn) is the state of a request
        // awaiting approval.
        JsonObject user = Accounts.signedIn(server, "1");
        // Built without an intent, as the launcher starts it; the approval check runs on this
        // first resume.
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        // The dialog is tagged "Approve" and appears only after the backend's reply, hence the
        // wait.
        TestSupport.await(() -> main.get().getSupportFragmentManager().findFragmentByTag("Approve") != null);
        ApprovalDialogFragment waiting = (ApprovalDialogFragment) main.get().getSupportFragmentManager().findFragmentByTag("Approve");
        // While the row is still pending the dialog says it is waiting.
        assertEquals("Waiting to approve", waiting.binding.approveDescTxt.getText().toString());
        // OK closes the waiting dialog before the approval changes.
        waiting.binding.approveOkBtn.performClick();
        // On the home tab: the profile tab's own reload on resume may store the new type before
        // the approval reply is seen, and the dialog then never shows.
        ((BottomNavigationView) main.get().findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.bottom_nav_search);

        // Only the backend row changes here; the local prefs still hold type 1.
        user.addProperty("approval", "approved");
        // Pausing and resuming reruns the resume-time check against the changed row.
        main.pause().resume();
        // The new type 2 lands in prefs once the reply is handled, so polling prefs shows when
        // that happened.
        TestSupport.await(() -> "2".equals(Accounts.prefs().getStringValue("user_type")));
        // The approval dialog shows once the new type is stored.
        TestSupport.await(() -> {
            ApprovalDialogFragment approved = (ApprovalDialogFragment) main.get().getSupportFragmentManager().findFragmentByTag("Approve");
            return approved != null && approved.binding != null
                    && "Congralulation".contentEquals(approved.binding.approveTitleTxt.getText());
        });
        // The backend row carries type 2 as well, although the test itself only set approval.
        assertEquals("2", user.get("user_type").getAsString());
    }

    @Test
    public void hostConversionPushPromotesTheUser() {
        // Starts as type 1; the push brings the new type in its own data key.
        Accounts.signedIn(server, "1");
        FirebaseServiceV1 fcm = Robolectric.buildService(FirebaseServiceV1.class).create().get();
        // Unlike the block pushes, this type carries a user_type key alongside the body.
        fcm.onMessageReceived(new RemoteMessage.Builder("app").addData("type", "Converted_Female_Host")
                .addData("user_type", "2").addData("body", "You are a host now").build());
        // Checked straight after the call with no wait, so the service stores the type before it
        // returns.
        assertEquals("2", Accounts.prefs().getStringValue("user_type"));
        // With a default of false, this passes only if the flag was written as true.
        assertTrue(Accounts.prefs().getValue("special_user_approved", false));
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The push also posts exactly one notification through the system's manager.
        assertEquals(1, shadowOf(notifications).size());
    }
}
