package com.evtaza.connectworld.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.activity.StoryViewerActivityOne;
import com.evtaza.connectworld.fragment.StoryViewerFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * B8: the story viewer pages through the stories kept in the prefs ("story_data"). No class of
 * the app starts it, so it is started as its code expects: the prefs filled and a "position" extra.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryViewerTest {
    private static final String STORIES = "{\"status\":true,\"user_story\":["
            + "{\"user_name\":\"Asha\",\"image\":\"\",\"user_id\":\"5801\",\"stories\":[{\"file\":\"https://cdn.example/a.jpg\",\"type\":\"image\",\"date\":\"1h\"}]},"
            + "{\"user_name\":\"Bina\",\"image\":\"\",\"user_id\":\"5802\",\"stories\":[{\"file\":\"https://cdn.example/b.jpg\",\"type\":\"image\",\"date\":\"2h\"}]}]}";

    @Test
    public void storyShowsItsOwnerWhoseProfileOpensOnTap() {
        BackendServer server = TestSupport.backend();
        JsonObject asha = Home.user(server, "5801", "Asha", "2");
        asha.addProperty("call_rate", "30");
        Home.logIn(Home.user(server, "5803", "Ravi", "0")).saveValue("story_data", STORIES);
        StoryViewerActivityOne viewer = open(0);

        TestSupport.await(() -> page(viewer, 0) != null && page(viewer, 0).userDetail != null);
        StoryViewerFragment story = page(viewer, 0);
        assertEquals("Asha", story.userNameText.getText().toString());
        assertEquals("30", story.userDetail.getCall_rate());

        story.profileConstraintLayout.performClick();
        Intent profile = shadowOf(viewer).getNextStartedActivity();
        assertEquals(NewUiProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("5801", profile.getStringExtra("user_id"));
    }

    @Test
    public void pagingPastTheLastOwnerClosesTheViewer() {
        Home.logIn(Home.user(TestSupport.backend(), "5811", "Ravi", "0")).saveValue("story_data", STORIES);
        StoryViewerActivityOne viewer = open(1);
        TestSupport.await(() -> page(viewer, 1) != null && page(viewer, 1).userNameText != null);
        assertEquals("Bina", page(viewer, 1).userNameText.getText().toString());

        viewer.viewPager.setCurrentItem(2);
        assertTrue(viewer.isFinishing());
    }

    /** Starts the viewer on the stories of the owner at that position (the list is static: emptied first, as onDestroy does). */
    private static StoryViewerActivityOne open(int position) {
        StoryViewerActivityOne.stories.clear();
        return Robolectric.buildActivity(StoryViewerActivityOne.class, new Intent().putExtra("position", position)).setup().get();
    }

    private static StoryViewerFragment page(StoryViewerActivityOne viewer, int position) {
        return viewer.fragmentMap.get(position);
    }
}
