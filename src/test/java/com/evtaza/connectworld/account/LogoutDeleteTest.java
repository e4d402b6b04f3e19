/*
 * Exercises leaving an account: logout and delete from the profile tab of a signed-in host, and
 * the server's push that signs this device out after a sign-in elsewhere. Each path ends on
 * NewLoginActivity with user_id cleared from prefs, while the backend row shows the effect,
 * online_status "offline" or the row gone. The delete test removes and restores the user row
 * between tries to reach both the refusal and the success branch in one run.
 */
package com.evtaza.connectworld.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewLoginActivity;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.dialogfragment.BlockAlertDialogFragment;
import com.evtaza.connectworld.firebase.FirebaseServiceV1;
import com.evtaza.connectworld.fragment.NewProfileFragment;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Logout and delete account, from a host's profile tab, and the server's logout push. */
@RunWith(RobolectricTestRunner.class)
public class LogoutDeleteTest extends AppTest {
    /**
     * Assigned in setUp; the delete test takes the user row out of its store and puts it back.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.backend();
    }

    /** A signed-in host's main screen, on its profile tab (the host's first tab). */
    private static NewMainActivity hostProfile() {
        // Built without an intent; for a host (type 2) the profile fragment is the one placed in
        // fragment_container.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // The fragment and its view appear after setup returns, so the helper waits for both
        // before tests search the view.
        TestSupport.await(() -> profile(main) != null && profile(main).getView() != null);
        return main;
    }

    private static NewProfileFragment profile(NewMainActivity main) {
        // Gives null while another fragment or none fills the container, which keeps the polling
        // in hostProfile from failing early.
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return f instanceof NewProfileFragment ? (NewProfileFragment) f : null;
    }

    @Test
    public void hostLogsOutAndGoesOffline() {
        JsonObject host = Accounts.signedIn(server, "2");
        NewMainActivity main = hostProfile();
        // The button lives in the fragment's view, not in the activity's own layout.
        profile(main).getView().findViewById(R.id.settingLogOutBtn).performClick();
        Intent login = TestSupport.nextStarted(main);
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent marks this logout as manual in its from_mode extra.
        assertEquals("manual_logout", login.getStringExtra("from_mode"));
        // Prefs are already cleared when the login screen is started.
        assertEquals("", Accounts.prefs().getStringValue("user_id"));
        // The offline status reaches the row later, and has() keeps the poll from reading a field
        // the row does not have yet.
        TestSupport.await(() -> host.has("online_status") && "offline".equals(host.get("online_status").getAsString()));
    }

    @Test
    public void hostDeletesTheAccountAfterSayingYes() {
        String id = Accounts.signedIn(server, "2").get("user_id").getAsString();
        NewMainActivity main = hostProfile();
        View page = profile(main).getView();
        // The first answer is the negative button, which must leave the account untouched; the
        // later tries reuse the same page view.
        page.findViewById(R.id.settingDeleteBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The server does not know the account: nothing is deleted and the user stays signed in.
        JsonObject row = server.store.table("users").remove(id);
        // With the row gone, the positive answer reaches a backend that cannot find the account.
        page.findViewById(R.id.settingDeleteBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The failure shows as a toast and user_id keeps its value.
        TestSupport.await(() -> "Could not delete the account".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(id, Accounts.prefs().getStringValue("user_id"));

        // Putting the same row object back lets the third try succeed.
        server.store.table("users").put(id, row);
        page.findViewById(R.id.settingDeleteBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Success opens login, the row is gone from the store and prefs are cleared.
        assertEquals(NewLoginActivity.class.getName(), Accounts.nextScreen(main));
        assertNull(server.store.user(id));
        assertEquals("", Accounts.prefs().getStringValue("user_id"));
    }

    @Test
    public void signInOnAnotherDeviceLogsThisOneOutWithTheReason() {
        Accounts.signedIn(server, "0");
        FirebaseServiceV1 fcm = Robolectric.buildService(FirebaseServiceV1.class).create().get();
        // The push carries only its type; the reason text later shown comes from the app itself.
        fcm.onMessageReceived(new RemoteMessage.Builder("app").addData("type", "old_device_logout").build());
        // The service starts login from the application, so the intent is read from the
        // application's shadow.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", Accounts.prefs().getStringValue("user_id"));

        // Built from that intent so its msg extra reaches the screen.
        NewLoginActivity screen = Robolectric.buildActivity(NewLoginActivity.class, login).setup().get();
        // The reason is shown in a fragment tagged "alert" already when setup returns, without a
        // wait.
        BlockAlertDialogFragment alert = (BlockAlertDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("alert");
        assertEquals(login.getStringExtra("msg"), alert.binding.showMsgTxt.getText().toString());
        assertEquals(true, login.getStringExtra("msg").contains("another device"));
    }
}
