/*
 * Covers quick (guest) login from the login screen: its row opens a name dialog or, when the
 * settings row switches that off, NameActivity, and confirming a name registers a guest on the
 * in-process backend and opens the main screen. Results are checked on both sides, the backend's
 * user row found through the user_id the app stored in prefs, and the prefs themselves. The terms
 * box and a blocked device are the refusal paths, each leaving the login screen without a next
 * screen.
 */
package com.evtaza.connectworld.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NameActivity;
import com.evtaza.connectworld.activity.NewLoginActivity;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.dialogfragment.NameDialogFragment;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.AccountApi;
import backend.BackendServer;

/** Guest (quick) login, through the name dialog or NameActivity. */
@RunWith(RobolectricTestRunner.class)
public class GuestLoginTest extends AppTest {
    /**
     * Assigned in setUp before each test; tests edit its settings row and user rows to steer what
     * the login screen gets back.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.backend();
    }

    /**
     * The dialog may be added after the click returns, so the helper waits for the tag before
     * handing the fragment back.
     */
    private NameDialogFragment nameDialog(NewLoginActivity login) {
        login.findViewById(R.id.rippleQuickLoginLayout).performClick();
        TestSupport.await(() -> login.getSupportFragmentManager().findFragmentByTag(NameDialogFragment.TAG) != null);
        return (NameDialogFragment) login.getSupportFragmentManager().findFragmentByTag(NameDialogFragment.TAG);
    }

    @Test
    public void quickLoginCreatesTheGuestAccountAndOpensMain() {
        NewLoginActivity login = Accounts.openLogin();
        NameDialogFragment dialog = nameDialog(login);
        // Only a name is typed; nothing else is asked for in this path.
        dialog.binding.nameEdTxt.setText("Asha");
        dialog.binding.confirmBtn.performClick();

        // Main opens after registration, and the new row is then found through the id the app
        // stored in prefs.
        assertEquals(NewMainActivity.class.getName(), Accounts.nextScreen(login));
        JsonObject user = server.store.user(Accounts.prefs().getStringValue("user_id"));
        assertEquals("Asha", user.get("name").getAsString());
        assertEquals("guest_login", user.get("login_type").getAsString());
        // A new guest is stored as user type 0.
        assertEquals("0", Accounts.prefs().getStringValue("user_type"));
    }

    @Test
    public void quickLoginNeedsTheTermsBox() {
        NewLoginActivity login = Accounts.openLogin();
        // The box starts ticked on a fresh login screen, so this click clears it.
        login.findViewById(R.id.termsRadioBtn).performClick();
        login.findViewById(R.id.rippleQuickLoginLayout).performClick();
        // The refusal is a toast, and the name dialog is never added.
        assertEquals(login.getString(R.string.terms_condition_not_clicked_txt), ShadowToast.getTextOfLatestToast());
        assertNull(login.getSupportFragmentManager().findFragmentByTag(NameDialogFragment.TAG));
    }

    @Test
    public void blockedGuestDeviceIsRefused() {
        // ANDROID_ID is set to match the imei_number of the blocked row below, so a guest login
        // from this device finds that row.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev-blocked");
        JsonObject guest = Accounts.signedIn(server, "0");
        guest.addProperty("imei_number", "dev-blocked");
        guest.addProperty("login_type", "guest_login");
        guest.addProperty("blocked", "true");
        // Clearing prefs makes the app signed out again while the blocked row stays on the
        // backend.
        Accounts.prefs().clearAll();
        NewLoginActivity login = Accounts.openLogin();
        NameDialogFragment dialog = nameDialog(login);
        // Confirmed without typing a name; the refusal comes from the backend's blocked row.
        dialog.binding.confirmBtn.performClick();
        TestSupport.await(() -> "Your account is blocked".equals(ShadowToast.getTextOfLatestToast()));
        // peek leaves the queue as it is; null means no screen was started.
        assertNull(shadowOf(login).peekNextStartedActivity());
        // Nothing is stored, so the device stays signed out.
        assertEquals("", Accounts.prefs().getStringValue("user_id"));
    }

    @Test
    public void withTheDialogSwitchedOffNameActivityAsksForANameAndRegisters() {
        // is_new_login set to "disable" on the settings row makes the quick-login row open
        // NameActivity instead of the dialog.
        AccountApi.settingsRow(server).addProperty("is_new_login", "disable");
        NewLoginActivity login = Accounts.openLogin();
        login.findViewById(R.id.rippleQuickLoginLayout).performClick();
        Intent opened = TestSupport.nextStarted(login);
        assertEquals(NameActivity.class.getName(), opened.getComponent().getClassName());

        // Built from the exact intent the login screen sent, so its extras reach the screen.
        NameActivity screen = Robolectric.buildActivity(NameActivity.class, opened).setup().get();
        // An empty name only sets the enter_your_name error on the field.
        screen.confirmBtn.performClick();
        assertEquals(screen.getString(R.string.enter_your_name), String.valueOf(screen.nameEdTxt.getError()));
        screen.nameEdTxt.setText("Ravi");
        screen.confirmBtn.performClick();
        assertEquals(NewMainActivity.class.getName(), Accounts.nextScreen(screen));
        assertEquals("Ravi", server.store.user(Accounts.prefs().getStringValue("user_id")).get("name").getAsString());
    }
}
