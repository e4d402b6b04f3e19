/*
 * Follows a host from her profile, checks the follower list she now shows, then unfollows with a
 * second tap. Each step is confirmed on the screen's isFollowed flag and on the backend's follows
 * table, found through Profiles.follow. The follower list activity is built by hand from the
 * Intent the profile started.
 */
package com.evtaza.connectworld.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.activity.NewUserFollowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Following a profile's user, who then lists the follower; unfollowing again. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest extends AppTest {

    @Test
    public void followShowsInTheOtherUsersFollowersList() {
        BackendServer server = TestSupport.backend();
        Profiles.logIn(Profiles.user(server, "61401", "Ravi", "0"));
        Profiles.user(server, "61402", "Asha", "2");
        NewUiProfileActivity profile = Robolectric.buildActivity(NewUiProfileActivity.class,
                Profiles.profileIntent("61402")).setup().get();
        // The follow button needs the loaded profile, so the test waits for profileDetail to match
        // 61402.
        TestSupport.await(() -> profile.profileDetail != null && "61402".equals(profile.profileDetail.getUser_id()));

        profile.binding.clFollow.performClick();
        // Both the screen flag and the backend row must agree before moving on.
        TestSupport.await(() -> profile.isFollowed && Profiles.follow(server, "61401", "61402") != null);

        profile.binding.followerClyt.performClick();
        // Robolectric only records started activities, so the Intent is captured here and launched
        // by hand below.
        Intent list = shadowOf(profile).getNextStartedActivity();
        assertEquals(NewUserFollowActivity.class.getName(), list.getComponent().getClassName());
        NewUserFollowActivity followers = Robolectric.buildActivity(NewUserFollowActivity.class, list).setup().get();
        // The list loads asynchronously; one entry is expected, the viewer who just followed.
        TestSupport.await(() -> followers.followerList.size() == 1);
        assertEquals("Ravi", followers.followerList.get(0).fromName);

        // A second tap on the same button toggles back to unfollow, which removes the backend row.
        profile.binding.clFollow.performClick();
        TestSupport.await(() -> Profiles.follow(server, "61401", "61402") == null);
        assertEquals(false, profile.isFollowed);
    }
}
