/*
 * Checks the own-profile editor: a blank name is rejected locally, and a valid name and bio are
 * saved. The activity opens without extras and prefills the logged-in user's name. Saving finishes
 * the activity, and the result is read from the backend row and from the preferences returned by
 * logIn.
 */
package com.evtaza.connectworld.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.EditProfileActivity;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Editing the own profile (opened without extras from the account pages). */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest extends AppTest {

    @Test
    public void emptyNameIsRefusedAndANewNameAndBioAreSaved() {
        BackendServer server = TestSupport.backend();
        JsonObject me = Profiles.user(server, "61701", "Ravi", "0");
        AppPreferences prefs = Profiles.logIn(me);
        // Without extras the editor works on the logged-in user, so the name field starts as
        // "Ravi".
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        assertEquals("Ravi", edit.binding.nameEdit.getText().toString());

        // A single space counts as an empty name: the save shows the empty-name toast and isSaving
        // stays false.
        edit.binding.nameEdit.setText(" ");
        edit.binding.saveButton.performClick();
        assertEquals(edit.getString(R.string.edit_profile_name_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isSaving);

        edit.binding.nameEdit.setText("Ravi Kumar");
        edit.binding.bioEdit.setText("Loves music");
        edit.binding.saveButton.performClick();
        // After a successful save the activity finishes itself, so the test waits for that before
        // reading the data.
        TestSupport.await(edit::isFinishing);
        // me is read after the save, so these assertions expect the backend to have updated that
        // same row object.
        assertEquals("Ravi Kumar", me.get("name").getAsString());
        assertEquals("Loves music", me.get("user_bio").getAsString());
        // The new name is also written to the local preferences.
        assertEquals("Ravi Kumar", prefs.getStringValue("name"));
    }
}
