/*
 * Robolectric test for stories from posting to playback. Stories are posted as different users
 * through MediaPostActivity. The main screen's story row shows one child per owner, and tapping a
 * child starts StoryViewerActivityOne at that position. The viewer's fragments play each owner's
 * stories in order and move on to the next owner until the activity finishes. The test relies on
 * the shared backend and on AppPreferences, which logging in returns.
 */
package com.evtaza.connectworld.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.MediaPostActivity;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.activity.StoryViewerActivityOne;
import com.evtaza.connectworld.fragment.SearchTabFragment;
import com.evtaza.connectworld.fragment.StoryViewerFragment;
import com.evtaza.connectworld.profile.PostsTest;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Stories posted on the post screen show as their owners' names on the home tab; a name opens
 * the story viewer at that owner, whose stories play one after another and then the next owner's.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryViewerTest extends AppTest {

    @Test
    public void postedStoriesPlayFromTheirOwnersNameOnHome() throws Exception {
        BackendServer server = TestSupport.backend();
        JsonObject asha = Home.user(server, "5801", "Asha", "2");
        JsonObject bina = Home.user(server, "5802", "Bina", "2");
        JsonObject ravi = Home.user(server, "5803", "Ravi", "0");
        AppPreferences prefs = Home.logIn(ravi);
        // The row is checked empty only after the story response has been saved to preferences, so
        // an empty row means no stories rather than not loaded yet.
        LinearLayout none = storyRow(TestSupport.openMain());
        TestSupport.await(() -> prefs.getString("story_data").contains("user_story"));
        assertEquals(0, none.getChildCount());

        // TestSupport.online() is called before the stories are posted.
        TestSupport.online();
        // Asha posts two stories and Bina posts one, so there are two owners in total.
        postStory(server, asha, "a1.jpg");
        postStory(server, asha, "a2.jpg");
        postStory(server, bina, "b1.jpg");
        // The user logs back in as Ravi, because each postStory call left the posting user logged
        // in.
        Home.logIn(ravi);
        NewMainActivity main = TestSupport.openMain();
        LinearLayout row = storyRow(main);
        // One child per owner. Child 1 is Asha, and child 0 is Bina, as the viewer's pages confirm
        // below.
        TestSupport.await(() -> row.getChildCount() == 2);
        assertEquals("Asha", ((TextView) row.getChildAt(1)).getText().toString());

        // Tapping Bina's name starts the viewer at position 0.
        row.getChildAt(0).performClick();
        Intent open = TestSupport.nextStarted(main);
        assertEquals(0, open.getIntExtra("position", -1));
        StoryViewerActivityOne viewer = Robolectric.buildActivity(StoryViewerActivityOne.class, open).setup().get();
        // The viewer finishes on its own once the last owner's last story has played.
        TestSupport.await(viewer::isFinishing);
        // Page 0 is Bina and page 1 is Asha, and both progress views must be complete, so playback
        // ran through both owners.
        StoryViewerFragment binaPage = viewer.fragmentMap.get(0), ashaPage = viewer.fragmentMap.get(1);
        assertEquals("Bina", binaPage.userNameText.getText().toString());
        assertTrue(binaPage.storiesProgressView.isComplete);
        assertEquals("Asha", ashaPage.userNameText.getText().toString());
        assertTrue(ashaPage.storiesProgressView.isComplete);
        // The static currentIndex is left on the second owner's page, the last one played.
        assertEquals(1, StoryViewerFragment.currentIndex);
    }

    /** The user posts a story with a new photo of that name from the post screen. */
    private static void postStory(BackendServer server, JsonObject user, String photo) throws Exception {
        // The posting user must be logged in because the post screen uploads as the current user.
        Home.logIn(user);
        MediaPostActivity post = Robolectric.buildActivity(MediaPostActivity.class).setup().get();
        post.findViewById(R.id.radioStory).performClick();
        PostsTest.pickPhoto(post, photo);
        // The stories count is taken before sharing, so the wait ends once exactly one new row has
        // arrived.
        int before = server.store.table("stories").size();
        post.binding.shareButton.performClick();
        TestSupport.await(() -> server.store.table("stories").size() == before + 1);
    }

    /** The story row of the home tab, once the tab shows. */
    private static LinearLayout storyRow(NewMainActivity main) {
        // The story row belongs to SearchTabFragment, which may attach after the main screen is
        // built.
        TestSupport.await(() -> Home.find(main, SearchTabFragment.class) != null);
        return Home.find(main, SearchTabFragment.class).storyRow;
    }
}
