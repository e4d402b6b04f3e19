/*
 * The Discover feed lists hosts with live ones first and sends a tap on a live card to the live
 * viewer. The first test seeds two hosts, with only the second (Priya) marked live. It checks that
 * Priya is first although Asha was created first, that her card shows the call animation in place
 * of the chat button, and that a tap starts ZegoLiveViewPagerActivity with Priya's model. The
 * second test seeds only a non-host user and expects the no-record page in place of the list.
 */
package com.evtaza.connectworld.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.exoplayer.ChatUserViewHolder;
import com.evtaza.connectworld.fragment.NewLiveFragment;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.zego.view.activity.ZegoLiveViewPagerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The Discover tab lists hosts, live ones first, and a tap on a live card opens the live viewer. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFeedTest extends AppTest {

    @Test
    public void liveHostIsListedFirstAndOpensTheLiveViewer() {
        BackendServer server = TestSupport.backend();
        Home.user(server, "5201", "Asha", "2");
        Home.user(server, "5202", "Priya", "2");
        JsonObject live = new JsonObject();
        live.addProperty("user_id", "5202");
        live.addProperty("status", "live");
        // This lives row is keyed by the host's user id, unlike the "9"-prefixed key in
        // SendGiftTest.
        server.store.table("lives").put("5202", live);
        Home.logIn(Home.user(server, "5203", "Ravi", "0"));
        NewMainActivity main = Home.openMain();

        // The wait needs the feed fragment shown and its first card bound before the card is cast
        // and inspected.
        TestSupport.await(() -> Home.find(main, NewLiveFragment.class) != null
                && Home.find(main, NewLiveFragment.class).recyclerView.findViewHolderForAdapterPosition(0) != null);
        NewLiveFragment feed = Home.find(main, NewLiveFragment.class);
        // The feed's data list is checked directly, so the order is tested apart from the layout.
        assertEquals("Priya", feed.feedList.get(0).getUser_name());
        assertEquals(View.VISIBLE, feed.recyclerView.getVisibility());
        assertEquals(View.GONE, feed.noRecordLayout.getVisibility());
        ChatUserViewHolder card = (ChatUserViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(0);
        // A live card shows the animated call button and hides the chat icon.
        assertEquals(View.VISIBLE, card.callBtnSvga.getVisibility());
        assertEquals(View.GONE, card.chatBtnImg.getVisibility());

        card.previewConstraint.performClick();
        Intent opened = TestSupport.nextStarted(main);
        assertEquals(ZegoLiveViewPagerActivity.class.getName(), opened.getComponent().getClassName());
        // The started intent carries the host as a parcelable "model" extra.
        assertEquals("5202", ((AllUserModeV1.UsersBean) opened.getParcelableExtra("model")).getUser_id());
    }

    @Test
    public void noHostsShowsTheNoRecordPage() {
        BackendServer server = TestSupport.backend();
        // Anil is user_type "0", not a host, so the feed has nothing to list.
        Home.user(server, "5211", "Anil", "0");
        Home.logIn(Home.user(server, "5212", "Ravi", "0"));
        NewMainActivity main = Home.openMain();
        TestSupport.await(() -> Home.find(main, NewLiveFragment.class) != null
                && Home.find(main, NewLiveFragment.class).noRecordLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, Home.find(main, NewLiveFragment.class).recyclerView.getVisibility());
    }
}
