/*
 * Tests live watching from a viewer's side: liveHost seeds a live row on the fake backend and
 * writes the host's live status to the live-details database. watch then opens the main screen,
 * finds the host's Discover card, clicks it and builds the pager activity from the intent the
 * click started. card and page return null until their views or fragments exist, so every
 * TestSupport.await that uses them simply retries. The two tests first swipe to a second host,
 * then change the host's status to BUSY and ONLINE and check the overlay the page shows.
 */
package com.evtaza.connectworld.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.exoplayer.ChatUserViewHolder;
import com.evtaza.connectworld.fragment.NewLiveFragment;
import com.evtaza.connectworld.zego.view.activity.ZegoLiveViewPagerActivity;
import com.evtaza.connectworld.zego.view.fragment.ZegoLiveViewPagerFragment;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import androidx.viewpager2.widget.ViewPager2;

import backend.BackendServer;

/** A viewer opens a live host from a feed card and swipes on to the next live host. */
@RunWith(RobolectricTestRunner.class)
public class WatchLiveTest extends AppTest {

    /** A host who is live: the server's live row and the live status the host screen writes. */
    static JsonObject liveHost(BackendServer server, String id) {
        JsonObject host = LiveTests.user(server, id, "1", 0);
        JsonObject live = new JsonObject();
        // The live row is keyed by "9" plus the user id, so host 7201 gets live_id "97201".
        live.addProperty("live_id", "9" + id);
        live.addProperty("user_id", id);
        live.addProperty("status", "live");
        // The table size is read before this host's row is put, so the first host gets now+0 and
        // the second gets now+1. Two hosts seeded in the same millisecond still get distinct start
        // times in seeding order.
        live.addProperty("started", System.currentTimeMillis() + server.store.table("lives").size());
        server.store.table("lives").put("9" + id, live);
        FirebaseDatabase.getInstance(AppConstants.liveDetailsDatabaseUrl).getReference(id).updateChildren(Map.of("status", "LIVE"));
        return host;
    }

    /** The logged-in viewer opens host's live from its Discover card; the pager once its first page shows host. */
    public static ZegoLiveViewPagerActivity watch(String hostId) {
        // The viewer must already be logged in, because the main screen is opened with whatever
        // session exists.
        NewMainActivity main = TestSupport.openMain();
        // The card may not be bound yet when the feed first loads, so this waits until card finds
        // a laid-out view holder.
        TestSupport.await(() -> card(main, hostId) != null);
        card(main, hostId).previewConstraint.performClick();
        // Uses the intent the click actually started, so the pager gets exactly the extras the
        // card put on it.
        Intent opened = TestSupport.nextStarted(main);
        ZegoLiveViewPagerActivity pager = Robolectric.buildActivity(ZegoLiveViewPagerActivity.class, opened).setup().get();
        // isChannel is checked as well as the fragment, so the pager is returned only once its
        // first page has settled on host's channel.
        TestSupport.await(() -> page(pager, 0) != null && page(pager, 0).isChannel);
        return pager;
    }

    /** The host's card in the Discover feed, scrolled to and shown. */
    static ChatUserViewHolder card(NewMainActivity main, String hostId) {
        NewLiveFragment feed = LiveTests.find(main.getSupportFragmentManager(), NewLiveFragment.class);
        // A missing fragment ends the loop at once and returns null, which lets the await in watch
        // try again.
        for (int i = 0; feed != null && i < feed.feedList.size(); i++) {
            if (hostId.equals(feed.feedList.get(i).getUser_id())) {
                // scrollToPosition runs before the lookup. findViewHolderForAdapterPosition can
                // still return null until the list has laid out that row.
                feed.recyclerView.scrollToPosition(i);
                return (ChatUserViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(i);
            }
        }
        return null;
    }

    public static ZegoLiveViewPagerFragment page(ZegoLiveViewPagerActivity pager, int position) {
        // Returns null while the pager has no adapter yet, so polling callers never dereference a
        // missing adapter.
        return pager.myadapter == null ? null : pager.myadapter.getFragment(position);
    }

    @Test
    public void viewerWatchesAHostAndSwipesToTheNextLiveHost() {
        BackendServer server = TestSupport.backend();
        liveHost(server, "7201");
        liveHost(server, "7202");
        // The viewer 7203 is created but not made live, and is the one logged in, so the feed
        // shows the two hosts to it.
        LiveTests.login(LiveTests.user(server, "7203", "0", 100));

        ZegoLiveViewPagerActivity pager = watch("7201");
        ZegoLiveViewPagerFragment first = page(pager, 0);
        // The name shown comes from the seeded user row for 7201.
        assertEquals("User7201", first.binding.hostInfoInclude.hostName.getText().toString());
        // The viewer is counted and greeted in the host's chat.
        TestSupport.await(() -> Long.valueOf(1).equals(LiveTests.node(AppConstants.liveDetailsDatabaseUrl, "7201/count")));
        // The single chat entry is the greeting for this viewer joining.
        assertEquals(1, first.chatList.size());

        ((ViewPager2) pager.findViewById(com.milky.lite.R.id.viewPager)).setCurrentItem(1, false);
        // binding is checked before its views, since the second page's fragment can exist before
        // its view is created.
        TestSupport.await(() -> page(pager, 1) != null && page(pager, 1).binding != null
                && "User7202".equals(page(pager, 1).binding.hostInfoInclude.hostName.getText().toString()));
    }

    @Test
    public void viewerSeesTheHostBusyInACallAndThenEndTheLive() {
        BackendServer server = TestSupport.backend();
        liveHost(server, "7204");
        LiveTests.login(LiveTests.user(server, "7205", "0", 100));
        ZegoLiveViewPagerFragment page = page(watch("7204"), 0);
        // While the status is LIVE the offline overlay stays hidden.
        assertEquals(android.view.View.GONE, page.binding.offlineLayout.getVisibility());

        // The host takes a call, then ends the live (the host screen writes these statuses).
        FirebaseDatabase.getInstance(AppConstants.liveDetailsDatabaseUrl).getReference("7204").updateChildren(Map.of("status", "BUSY"));
        // The BUSY status only reaches the page through the database listener, so the overlay is
        // awaited rather than asserted at once.
        TestSupport.await(() -> page.binding.offlineLayout.getVisibility() == android.view.View.VISIBLE);
        assertEquals(page.getString(com.milky.lite.R.string.live_host_busy), page.binding.offlineText.getText().toString());
        // ONLINE is a status other than LIVE or BUSY, and the page treats it as the host having
        // left the live.
        FirebaseDatabase.getInstance(AppConstants.liveDetailsDatabaseUrl).getReference("7204").updateChildren(Map.of("status", "ONLINE"));
        TestSupport.await(() -> page.getString(com.milky.lite.R.string.live_host_offline).equals(page.binding.offlineText.getText().toString()));
        // Once offline, the live layout itself is hidden as well as the offline text being shown.
        assertEquals(android.view.View.GONE, page.binding.liveLayout.getVisibility());
    }
}
