/*
 * Robolectric test for the host screen's "fix now" control. The host goes live, and the
 * live-details database marks the status "LIVE". The status is then overwritten with "ONLINE",
 * which must reveal fixNowLive. Clicking it must restore "LIVE" in that database, hide the control
 * again and leave the backend's lives row at "live".
 */
package com.evtaza.connectworld.live;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.zego.view.activity.ZegoHostLiveActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.BackendServer;

/** A live host whose status went wrong repairs it with "fix now". */
@RunWith(RobolectricTestRunner.class)
public class FixLiveTest extends AppTest {

    /**
     * The host is user 7701 with type "1" and a balance of 0.
     */
    @Test
    public void hostFixesABrokenLiveStatus() {
        BackendServer server = TestSupport.backend();
        LiveTests.login(LiveTests.user(server, "7701", "1", 0));
        ZegoHostLiveActivity host = HostLiveTest.goLive();
        TestSupport.await(() -> "LIVE".equals(LiveTests.node(AppConstants.liveDetailsDatabaseUrl, "7701/status")));
        // While the status is "LIVE", the fix control stays hidden.
        assertEquals(View.GONE, host.binding.fixNowLive.getVisibility());

        // Something else (the app's presence) marked the live host merely online: viewers no longer see the live.
        FirebaseDatabase.getInstance(AppConstants.liveDetailsDatabaseUrl).getReference("7701").updateChildren(Map.of("status", "ONLINE"));
        // Any status other than "LIVE" at the host's node makes the fix control visible.
        TestSupport.await(() -> host.binding.fixNowLive.getVisibility() == View.VISIBLE);

        // The fix writes "LIVE" back and hides the control. The backend row, keyed by live_id,
        // must still read "live".
        host.binding.fixNowLive.performClick();
        TestSupport.await(() -> "LIVE".equals(LiveTests.node(AppConstants.liveDetailsDatabaseUrl, "7701/status")));
        TestSupport.await(() -> host.binding.fixNowLive.getVisibility() == View.GONE);
        assertEquals("live", server.store.table("lives").get(String.valueOf(host.live_id)).get("status").getAsString());
    }
}
