/*
 * Drives the live page's call paths against the test backend. A viewer with enough diamonds starts
 * the outgoing call screen, and a call row is written. A viewer with too few gets the info dialog
 * and no row. A host whose live record loses its status is shown as away, and a call from the
 * profile sheet is refused. Each test builds its own backend, adds a live host and a logged-in
 * viewer, then opens the live pager at its first page.
 */
package com.evtaza.connectworld.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.zego.view.activity.ZegoLiveViewPagerActivity;
import com.evtaza.connectworld.zego.view.activity.ZegoOutGoingActivity;
import com.evtaza.connectworld.zego.view.fragment.ZegoLiveViewPagerFragment;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.BackendServer;

/** A viewer calls the live host from the live page. */
@RunWith(RobolectricTestRunner.class)
public class LiveCallTest extends AppTest {

    @Test
    public void viewerCallsTheHostFromTheLive() {
        BackendServer server = TestSupport.backend();
        WatchLiveTest.liveHost(server, "7401");
        // The viewer is a user_type "0" account holding 500 diamonds, the balance that lets the
        // call through here; the next test uses 50.
        LiveTests.login(LiveTests.user(server, "7402", "0", 500));
        ZegoLiveViewPagerActivity pager = WatchLiveTest.watch("7401");
        ZegoLiveViewPagerFragment page = WatchLiveTest.page(pager, 0);

        page.binding.bottomButtons.callButton.performClick();
        // The click must start the outgoing call activity. Its intent carries the host id and the
        // id of the call row the backend stored.
        Intent outgoing = TestSupport.nextStarted(pager);
        assertEquals(ZegoOutGoingActivity.class.getName(), outgoing.getComponent().getClassName());
        assertEquals("7401", outgoing.getStringExtra("user_id"));
        JsonObject call = server.store.table("calls").get(outgoing.getStringExtra("call_log_id"));
        assertEquals("7402", call.get("from_user_id").getAsString());
        // The row is written by the viewer's request, so from_user_id is the viewer. call_type is
        // only compared with the value "8".
        assertEquals("8", call.get("call_type").getAsString());
    }

    @Test
    public void tooFewDiamondsOpenThePlansInstead() {
        BackendServer server = TestSupport.backend();
        WatchLiveTest.liveHost(server, "7403");
        LiveTests.login(LiveTests.user(server, "7404", "0", 50));
        ZegoLiveViewPagerActivity pager = WatchLiveTest.watch("7403");

        WatchLiveTest.page(pager, 0).binding.bottomButtons.callButton.performClick();
        // With 50 diamonds the call button opens the info dialog instead. Waiting for it first
        // means the empty calls table shows that no call was requested, not that the request is
        // still pending.
        TestSupport.await(() -> Utils.infoDialog.isAdded());
        assertTrue(server.store.table("calls").isEmpty());
    }

    @Test
    public void aHostWithNoStatusLeftIsCalledAsOffline() {
        BackendServer server = TestSupport.backend();
        WatchLiveTest.liveHost(server, "7405");
        LiveTests.login(LiveTests.user(server, "7406", "0", 500));
        ZegoLiveViewPagerFragment page = WatchLiveTest.page(WatchLiveTest.watch("7405"), 0);

        // The host's record keeps its viewer count but no status: the page shows the host away,
        // and the viewer calls from the host's profile.
        FirebaseDatabase.getInstance(AppConstants.liveDetailsDatabaseUrl).getReference("7405").setValue(Map.of("count", 3));
        // Replacing the node with only a count drops its status, and the page reacts by showing
        // its offline layout.
        TestSupport.await(() -> page.binding.offlineLayout.getVisibility() == View.VISIBLE);
        page.binding.hostInfoInclude.hostImage.performClick();
        TestSupport.await(() -> page.newProfileDialogFragment.isAdded());
        page.newProfileDialogFragment.getView().findViewById(R.id.profileVideoCallLinear).performClick();
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        // The refusal is a custom toast whose text sits in its toastMessage view, so the text is
        // read from that view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toastMessage);
        assertEquals(page.getString(R.string.user_offline), toast.getText().toString());
        // The call button stays visible while the host is away. Only the profile path is refused,
        // and no call row is made.
        assertEquals(View.VISIBLE, page.binding.bottomButtons.callButton.getVisibility());
        assertTrue(server.store.table("calls").isEmpty());
    }
}
