/*
 * Checks that blocking another user from their profile persists and is lifted again. It logs a
 * male viewer in, opens a host's profile, and confirms the block dialog. It then checks the
 * backend's "blocks" table and the local chat database, reopens the profile to see the blocked
 * layout, and tries a follow that must be refused. Finally it unblocks with the same dialog
 * helper. The open and confirmBlockDialog helpers are also used by other profile tests.
 */
package com.evtaza.connectworld.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.roomdb.db.AppDB;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Blocking a profile's user from the profile, the profile shown as blocked (no follow), and unblocking. */
@RunWith(RobolectricTestRunner.class)
public class BlockTest extends AppTest {

    @Test
    public void blockedProfileShowsAsBlockedUntilUnblocked() {
        BackendServer server = TestSupport.backend();
        // The logged-in viewer is user 61501; 61502 is the user who gets blocked.
        Profiles.logIn(Profiles.user(server, "61501", "Ravi", "0"));
        Profiles.user(server, "61502", "Asha", "2");
        // open returns only after the profile detail for 61502 has loaded, so the block button
        // acts on the right user.
        NewUiProfileActivity profile = open("61502");

        // The result comes back asynchronously, so the test waits until both the block layout and
        // the unblock button are visible.
        confirmBlockDialog(profile, profile.binding.profileBlockBtn);
        TestSupport.await(() -> profile.binding.blockLyt.getVisibility() == View.VISIBLE
                && profile.binding.unblockBtn.getVisibility() == View.VISIBLE);
        // Exactly one row is expected, so a repeated block request would show up here as a size of
        // 2.
        assertEquals(1, server.store.table("blocks").size());
        // Blocking also leaves a record between the two ids in the app's Room database, read
        // through the chat DAO.
        assertTrue(AppDB.getInstance(profile).getChatDao().existsBetween("61501", "61502"));

        // A second, fresh activity for the same user shows that the blocked state survives
        // reopening and is not only held by the first screen.
        NewUiProfileActivity again = open("61502");
        TestSupport.await(() -> again.binding.blockLyt.getVisibility() == View.VISIBLE
                && again.binding.unblockBtn.getVisibility() == View.VISIBLE);
        // While blocked, the normal profile content is hidden entirely.
        assertEquals(View.GONE, again.binding.mainContent.getVisibility());
        assertEquals(again.getString(R.string.i_block_list), again.binding.blockText.getText().toString());
        // a blocked user can't be followed
        ShadowToast.reset();
        // The toast count was reset just before, so waiting for a count of 1 means this tap
        // produced exactly one toast.
        again.binding.clFollow.performClick();
        TestSupport.await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(again.getString(R.string.i_block_list), ShadowToast.getTextOfLatestToast());
        // The refused follow must not create a follows row on the backend.
        assertNull(Profiles.follow(server, "61501", "61502"));

        // Unblocking goes through the same dialog, opened by the unblock button instead of the
        // block button.
        confirmBlockDialog(again, again.binding.unblockBtn);
        TestSupport.await(() -> server.store.table("blocks").isEmpty()
                && again.binding.mainContent.getVisibility() == View.VISIBLE);
        // The local chat record between the two users is removed again.
        assertFalse(AppDB.getInstance(again).getChatDao().existsBetween("61501", "61502"));
    }

    /**
     * Builds the profile screen with the follow-list Intent and waits until profileDetail is set
     * with the requested id, so callers can use its bindings at once.
     */
    static NewUiProfileActivity open(String userId) {
        NewUiProfileActivity profile = Robolectric.buildActivity(NewUiProfileActivity.class,
                Profiles.profileIntent(userId)).setup().get();
        TestSupport.await(() -> profile.profileDetail != null && userId.equals(profile.profileDetail.getUser_id()));
        return profile;
    }

    /** Taps the button that opens the block dialog, then the dialog's confirm button once it is ready. */
    static void confirmBlockDialog(NewUiProfileActivity profile, View button) {
        button.performClick();
        // The confirm button can be null before the dialog is built and disabled until it is
        // ready, so both are checked before clicking.
        TestSupport.await(() -> profile.blockDialog.confirmButton != null && profile.blockDialog.confirmButton.isEnabled());
        profile.blockDialog.confirmButton.performClick();
    }
}
