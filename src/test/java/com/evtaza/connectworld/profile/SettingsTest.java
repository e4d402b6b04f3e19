/*
 * Checks the settings actions for log out and delete account. Each uses confirm, which opens the
 * settings, taps a row and accepts the alert. The test then checks that the login screen is
 * started and what is left in the preferences and the backend store.
 */
package com.evtaza.connectworld.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewLoginActivity;
import com.evtaza.connectworld.activity.SettingActivity;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The settings screen (opened without extras from the male account page): log out, delete account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        BackendServer server = TestSupport.backend();
        AppPreferences prefs = Profiles.logIn(Profiles.user(server, "61801", "Ravi", "0"));
        // Logging out is confirmed through the same yes-dialog as deleting.
        SettingActivity settings = confirm(R.id.settingLogoutTxt);
        assertEquals(NewLoginActivity.class.getName(), TestSupport.nextStarted(settings).getComponent().getClassName());
        // The stored user id is cleared to an empty string.
        assertEquals("", prefs.getStringValue("user_id"));
        // Logout keeps the account: the users table still has its one row.
        assertEquals(1, server.store.table("users").size());
    }

    @Test
    public void deleteRemovesTheAccountAndOpensLogin() {
        BackendServer server = TestSupport.backend();
        Profiles.logIn(Profiles.user(server, "61802", "Ravi", "0"));
        SettingActivity settings = confirm(R.id.settingDeleteTxt);
        assertEquals(NewLoginActivity.class.getName(), TestSupport.nextStarted(settings).getComponent().getClassName());
        // Deleting removes the user's row from the backend store.
        assertNull(server.store.user("61802"));
    }

    /** Opens the settings, taps the row and answers yes to its question. */
    static SettingActivity confirm(int row) {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The row tap shows an AlertDialog, and the cast on the next line expects it to be the
        // latest dialog. Its positive button gives the yes answer.
        settings.findViewById(row).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return settings;
    }
}
