/*
 * Checks another user's profile opened from a follow-list row, and a profile for an id the backend
 * doesn't have. For a known host the test checks her name, bio, posts and follow button. It then
 * writes her status into the live-details Firebase database and watches the screen react. After
 * the activity is destroyed, a status change must no longer reach it. For an unknown id the screen
 * shows a toast and hides the header.
 */
package com.evtaza.connectworld.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Another user's profile, opened from a follow list row; a user the backend doesn't know. */
@RunWith(RobolectricTestRunner.class)
public class ViewProfileTest extends AppTest {

    @Test
    public void profileShowsDetailsAndPosts() {
        BackendServer server = TestSupport.backend();
        JsonObject viewer = Profiles.user(server, "61001", "Ravi", "0");
        // The viewer's diamond balance is set before logging in.
        viewer.addProperty("diamond", "50");
        Profiles.logIn(viewer);
        JsonObject host = Profiles.user(server, "61002", "Asha", "2");
        host.addProperty("user_bio", "Singer");
        // The host's call rate overrides the "0" that Profiles.user sets.
        host.addProperty("call_rate", "30");
        JsonObject post = new JsonObject();
        post.addProperty("post_id", "61900");
        post.addProperty("user_id", "61002");
        post.addProperty("post_type", "image");
        post.addProperty("post", "http://127.0.0.1/p.png");
        post.addProperty("title", "Hello");
        post.addProperty("likes", "0");
        post.addProperty("created_at", "0");
        server.store.table("posts").put("61900", post);

        // The controller is kept so the lifecycle can be driven to destroy later.
        ActivityController<NewUiProfileActivity> screen = Robolectric.buildActivity(NewUiProfileActivity.class,
                Profiles.profileIntent("61002")).setup();
        NewUiProfileActivity profile = screen.get();
        // The posts load asynchronously, so the check waits for the one seeded post.
        TestSupport.await(() -> profile.postList.size() == 1);
        assertEquals("Asha", profile.binding.hintText.getText().toString());
        assertEquals("Singer", profile.binding.dateText.getText().toString());
        assertEquals("0", profile.binding.primaryText.getText().toString());
        assertEquals(View.VISIBLE, profile.recyclerView.getVisibility());
        // The follow button shows on another user's profile.
        assertEquals(View.VISIBLE, profile.binding.clFollow.getVisibility());

        // The host's live status: online offers the call, live shows the live preview.
        DatabaseReference status = FirebaseDatabase.getInstance(AppConstants.liveDetailsDatabaseUrl).getReference("61002").child("status");
        status.setValue("ONLINE");
        TestSupport.await(() -> "Video Call Me".contentEquals(profile.binding.videoCall.getText()));
        status.setValue("LIVE");
        TestSupport.await(() -> profile.binding.liveConstraint.getVisibility() == View.VISIBLE);

        // A closed profile no longer follows the host's status.
        screen.pause().stop().destroy();
        status.setValue("ONLINE");
        // Pending main-looper work runs first, so a listener still attached would have run.
        shadowOf(Looper.getMainLooper()).idle();
        // userStatus still holds the last value seen before destroy.
        assertEquals("LIVE", profile.userStatus);
    }

    @Test
    public void unknownUserShowsNoProfile() {
        // No user 61004 is created, so the backend has no detail for it.
        BackendServer server = TestSupport.backend();
        Profiles.logIn(Profiles.user(server, "61003", "Ravi", "0"));
        NewUiProfileActivity profile = Robolectric.buildActivity(NewUiProfileActivity.class,
                Profiles.profileIntent("61004")).setup().get();
        // The filter layout appears once loading fails, while the header stays hidden.
        TestSupport.await(() -> profile.binding.filterLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, profile.binding.headerLayout.getVisibility());
        assertEquals("cannot get profile details", ShadowToast.getTextOfLatestToast());
    }
}
