/*
 * Robolectric tests for the admin-post list on the profile tab and the news page it opens. Each
 * test seeds rows into the in-process backend's "blogs" table, logs a user in and opens the main
 * screen on the profile tab. The tests then wait for the asynchronous load to finish before
 * inspecting the fragment's list and views. In the first test, an intent that the app starts is
 * captured from the shadow activity and built by hand, so the news page and its share step can be
 * checked in turn.
 */
package com.evtaza.connectworld.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.activity.NewsFeedActivity;
import com.evtaza.connectworld.adapter.AdminPostAdapter;
import com.evtaza.connectworld.fragment.NewProfileFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The profile tab lists the admin posts (blog_list.php); a post opens in the news page, which shares it. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest extends AppTest {

    /**
     * Two posts are seeded, one for user_type "all" and one for "0". The logged-in user has type
     * "1", so only "Party week" is expected in the list.
     */
    @Test
    public void postOfTheUsersTypeOpensInTheNewsPageAndIsShared() {
        BackendServer server = TestSupport.backend();
        blog(server, "b1", "Party week", "https://blog.example/party", "all");
        blog(server, "b2", "For male users", "https://blog.example/male", "0");
        Home.logIn(Home.user(server, "5901", "Meera", "1"));
        NewProfileFragment profile = openProfile();
        // The list fills asynchronously from the backend, so the row must be bound before the
        // holder can be cast and read.
        TestSupport.await(() -> profile.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, profile.adminPosts.size());
        AdminPostAdapter.AdminPostViewHolder row = (AdminPostAdapter.AdminPostViewHolder) profile.binding.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Party week", row.titleText.getText().toString());

        // Clicking the image records the start of NewsFeedActivity on the shadow. Robolectric does
        // not launch it, so the test builds the activity from that same intent.
        row.postImage.performClick();
        Intent open = shadowOf(profile.getActivity()).getNextStartedActivity();
        assertEquals(NewsFeedActivity.class.getName(), open.getComponent().getClassName());
        NewsFeedActivity news = Robolectric.buildActivity(NewsFeedActivity.class, open).setup().get();
        assertEquals("Party week", news.binding.postUserName.getText().toString());
        assertEquals("https://blog.example/party", shadowOf(news.binding.webview).getLastLoadedUrl());

        news.binding.postShareBtn.performClick();
        // The started intent carries the ACTION_SEND intent under EXTRA_INTENT, as a chooser does,
        // so the send intent is unwrapped before it is checked.
        Intent share = shadowOf(news).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://blog.example/party", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void noPostsShowsTheEmptyPlaceholder() {
        BackendServer server = TestSupport.backend();
        // The only post targets type "0", while the user is type "1", so nothing matches.
        blog(server, "b3", "For male users", "https://blog.example/male", "0");
        Home.logIn(Home.user(server, "5911", "Meera", "1"));
        NewProfileFragment profile = openProfile();
        // A visible content layout marks the end of loading, so the empty placeholder is checked
        // only after the fetch has completed.
        TestSupport.await(() -> profile.binding.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, profile.binding.emptyLayout.getVisibility());
        assertEquals(0, profile.adminPosts.size());
    }

    /**
     * Stores one blog row keyed by its id. A second call with the same id replaces the row;
     * userType is either "all" or a single user type.
     */
    private static void blog(BackendServer server, String id, String title, String url, String userType) {
        JsonObject b = new JsonObject();
        b.addProperty("blog_id", id);
        b.addProperty("title", title);
        b.addProperty("URL", url);
        b.addProperty("user_type", userType);
        server.store.table("blogs").put(id, b);
    }

    /** A host opens the main screen on the profile tab. */
    private static NewProfileFragment openProfile() {
        // Home.openMain is expected to land on the profile tab, so the helper waits for that
        // fragment to become current before casting it.
        NewMainActivity main = Home.openMain();
        TestSupport.await(() -> MainShellTest.current(main) instanceof NewProfileFragment);
        return (NewProfileFragment) MainShellTest.current(main);
    }
}
