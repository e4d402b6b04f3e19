/*
 * Tests starting a call from the call button on a host's card in the Recent feed. recentFeed
 * brings the Search tab's pager to the Recent page, live puts the host in the backend's lives
 * table, and clickInRow taps the button. The tests check the outgoing screen's writes to
 * call_list_v4, calllog_detail_v4 and the backend calls row. They also cover the checks that stop
 * a call (low balance, a busy host, a block) and a ring nobody answers, which ends missed after 20
 * seconds.
 */
package com.evtaza.connectworld.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.FakeCallActivity;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.fragment.RecentFeedFragment;
import com.evtaza.connectworld.fragment.SearchTabFragment;
import com.evtaza.connectworld.roomdb.db.AppDB;
import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;
import com.evtaza.connectworld.zego.view.activity.ZegoOutGoingActivity;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import backend.BackendServer;

/** A user calls a host from the call button on the host's card in the Search tab's Recent feed. */
@RunWith(RobolectricTestRunner.class)
public class StartCallTest extends AppTest {

    /** The main screen of the signed-in user, on the Search tab's Recent feed. */
    private static RecentFeedFragment recentFeed(NewMainActivity main) {
        SearchTabFragment tabs = Calls.find(main.getSupportFragmentManager(), SearchTabFragment.class);
        // The pager's first child is the RecyclerView its pages scroll in; its layout manager
        // tells which page is showing, with Recent expected at position 4.
        RecyclerView pages = (RecyclerView) tabs.pager.getChildAt(0);
        TestSupport.await(() -> {
            // after the tap the pager has at times been seen back on its first page with Recent
            // still selected: the user taps Recent again
            if (pages.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition() != 4) {
                // Selecting tab 3 first makes the selection of tab 4 a change of tab, which
                // reselecting an already selected tab would not be.
                tabs.tabLayout.getTabAt(3).select();
                tabs.tabLayout.getTabAt(4).select();
            }
            // The loop ends once the Recent fragment is attached, and the fragment is then looked
            // up again to be returned.
            return Calls.find(main.getSupportFragmentManager(), RecentFeedFragment.class) != null;
        });
        return Calls.find(main.getSupportFragmentManager(), RecentFeedFragment.class);
    }

    /** The host is live: the feed shows the call button on the host's card. */
    private static void live(BackendServer server, JsonObject host) {
        JsonObject live = new JsonObject();
        live.addProperty("user_id", host.get("user_id").getAsString());
        live.addProperty("status", "live");
        // The row is keyed by the host's id with 9 in front, and only user_id and status live are
        // set on it.
        server.store.table("lives").put("9" + host.get("user_id").getAsString(), live);
    }

    @Test
    public void feedCallRingsTheHost() {
        BackendServer server = TestSupport.backend();
        JsonObject me = Calls.user(server, "811", "0", 500, 0, 0);
        live(server, Calls.user(server, "812", "2", 0, 0, 5));
        Calls.login(me);
        Calls.status("812", "ONLINE");
        NewMainActivity main = TestSupport.openMain();
        Calls.clickInRow(recentFeed(main).recyclerView, R.id.recommandCallImg);

        Intent call = TestSupport.nextStarted(main);
        assertEquals(ZegoOutGoingActivity.class.getName(), call.getComponent().getClassName());
        ZegoOutGoingActivity ringing = Robolectric.buildActivity(ZegoOutGoingActivity.class, call).setup().get();
        // callListKey appears once the offer is written under call_list_v4/812; the offer's
        // call_log_id then leads to the backend calls row.
        TestSupport.await(() -> ringing.callListKey != null);
        Map<?, ?> offered = (Map<?, ?>) Calls.read(Calls.calls("call_list_v4").child("812").child(ringing.callListKey));
        JsonObject row = server.store.table("calls").get(offered.get("call_log_id").toString());
        assertEquals("811", row.get("from_user_id").getAsString());
        assertEquals("paid", row.get("call_service").getAsString());
        // While ringing, the host's detail node under callLogKey, a key separate from callListKey,
        // holds call_initiate.
        assertEquals("call_initiate", Calls.read(Calls.calls("calllog_detail_v4").child("812").child(ringing.callLogKey).child("status")));
        assertEquals(ringing.getString(R.string.calls_ringing), ringing.statusText.getText().toString());
    }

    @Test
    public void lowBalanceBusyHostAndBlockStopTheCall() {
        BackendServer server = TestSupport.backend();
        JsonObject me = Calls.user(server, "813", "0", 40, 0, 0);
        live(server, Calls.user(server, "814", "2", 0, 0, 5));
        Calls.login(me);
        // The host is BUSY from the start, yet the first tap still gets the staged call, so low
        // balance stops the call before the host's status matters.
        Calls.status("814", "BUSY");
        NewMainActivity main = TestSupport.openMain();
        RecentFeedFragment feed = recentFeed(main);

        // 40 diamonds are not more than ten times the rate of 5: the staged call instead
        Calls.clickInRow(feed.recyclerView, R.id.recommandCallImg);
        assertEquals(FakeCallActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());

        // enough diamonds, but the host is in another call
        Calls.login(Calls.user(server, "813", "0", 500, 0, 0));
        // After 813 is created again with 500 diamonds and logged in, the balance check passes and
        // the tap reaches the busy host.
        Calls.clickInRow(feed.recyclerView, R.id.recommandCallImg);
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        // The busy toast uses a custom view, so its text is read from the toastMessage view in
        // that layout.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toastMessage);
        assertEquals(main.getString(R.string.user_busy), toast.getText().toString());

        // the caller blocked the host
        AppDB.getInstance(main).getChatDao().insertBlock(new BlockEntity("813", "814", "1"));
        Calls.clickInRow(feed.recyclerView, R.id.recommandCallImg);
        // The host is still BUSY here, yet the block toast is the one expected, and no activity is
        // started.
        TestSupport.await(() -> "You blocked this user".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void unansweredCallEndsAsMissed() {
        BackendServer server = TestSupport.backend();
        JsonObject host = Calls.user(server, "815", "2", 0, 0, 5);
        Calls.login(Calls.user(server, "816", "0", 500, 0, 0));
        // This test opens the ringing screen directly from Calls.callTo, without going through the
        // feed.
        ZegoOutGoingActivity ringing = Robolectric.buildActivity(ZegoOutGoingActivity.class, Calls.callTo(host, "816")).setup().get();
        TestSupport.await(() -> ringing.callListKey != null);

        // nobody answers within the 20 s countdown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        TestSupport.await(() -> "missed".equals(server.store.table("calls").get(ringing.callLogId).get("status").getAsString()));
        assertEquals(ringing.getString(R.string.calls_no_answer), ShadowToast.getTextOfLatestToast());
        // On no answer, the offer is removed from the host's call_list_v4, the detail reads
        // call_missed, the backend row reads missed, and the screen finishes with the no-answer
        // toast.
        assertNull(Calls.read(Calls.calls("call_list_v4").child("815").child(ringing.callListKey)));
        assertEquals("call_missed", Calls.read(Calls.calls("calllog_detail_v4").child("815").child(ringing.callLogKey).child("status")));
        assertTrue(ringing.isFinishing());
    }
}
