/*
 * Robolectric tests for the co-host flow between a viewer and a host with user_type "2". The
 * viewer's page writes a request under the subscription-invite database. The request's status,
 * under the details path, carries the host's answer, and the page reacts to it. On the host side,
 * a request appears as a dialog. Accepting it writes "accept" and adds the user to coHostList, and
 * kicking from the co-host sheet writes "kicked" and removes the user. An ordinary host never
 * shows the extra button.
 */
package com.evtaza.connectworld.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.dialogfragment.CoHostUserDialogFragment;
import com.evtaza.connectworld.zego.view.activity.ZegoHostLiveActivity;
import com.evtaza.connectworld.zego.view.fragment.ZegoLiveViewPagerFragment;
import com.google.firebase.database.FirebaseDatabase;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.BackendServer;

/** A subscriber asks a special host to join as co-host; the host accepts and later kicks. */
@RunWith(RobolectricTestRunner.class)
public class CoHostTest extends AppTest {

    @Test
    public void viewerAsksASpecialHostAndJoinsOnceAccepted() {
        BackendServer server = TestSupport.backend();
        // Only a host with user_type "2" shows the co-host button. Viewer 7602 is type "0" with a
        // balance of 100.
        WatchLiveTest.liveHost(server, "7601").addProperty("user_type", "2");
        LiveTests.login(LiveTests.user(server, "7602", "0", 100));
        ZegoLiveViewPagerFragment page = WatchLiveTest.page(WatchLiveTest.watch("7601"), 0);
        TestSupport.await(() -> page.binding.bottomButtons.extraButton.getVisibility() == View.VISIBLE);

        page.binding.bottomButtons.extraButton.performClick();
        // The request is written as status "request" under details path/host/viewer, and the
        // viewer's name is written under the invite path.
        TestSupport.await(() -> "request".equals(LiveTests.node(AppConstants.subscriptionInviteDatabaseUrl,
                ZegoHostLiveActivity.SUB_INVITE_DETAILS_PATH + "/7601/7602/status")));
        assertEquals("User7602", LiveTests.node(AppConstants.subscriptionInviteDatabaseUrl, ZegoHostLiveActivity.SUB_INVITE_PATH + "/7601/7602/name"));

        // The host's answer arrives on the request's status.
        FirebaseDatabase.getInstance(AppConstants.subscriptionInviteDatabaseUrl).getReference(ZegoHostLiveActivity.SUB_INVITE_DETAILS_PATH)
                .child("7601").child("7602").setValue(Map.of("status", "accept"));
        // Writing "accept" to that status sets coHostInviteAccept on the page and shows the
        // accepted message in the custom toast view.
        TestSupport.await(() -> page.coHostInviteAccept);
        assertEquals(page.getString(R.string.cohost_accepted),
                ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastMessage)).getText().toString());
    }

    @Test
    public void anOrdinaryHostOffersNoCoHostButton() {
        BackendServer server = TestSupport.backend();
        // The host is seeded without a user_type override, so it is not a special host.
        WatchLiveTest.liveHost(server, "7603");
        LiveTests.login(LiveTests.user(server, "7604", "0", 100));
        ZegoLiveViewPagerFragment page = WatchLiveTest.page(WatchLiveTest.watch("7603"), 0);
        // The wait for the subscription data ensures the hidden button reflects a loaded decision,
        // not a page that has not loaded yet.
        TestSupport.await(() -> page.liveViewModel.getMutableSubsciptionData().getValue() != null);
        assertEquals(View.GONE, page.binding.bottomButtons.extraButton.getVisibility());
    }

    @Test
    public void hostAcceptsACoHostAndKicksThem() {
        BackendServer server = TestSupport.backend();
        // Host 7605 has user_type "2" and a balance of 0.
        LiveTests.login(LiveTests.user(server, "7605", "2", 0));
        ZegoHostLiveActivity host = HostLiveTest.goLive();

        // Writing the name and invitelog_userid under invite path/7605/7606 is how a viewer's
        // request reaches the host.
        FirebaseDatabase.getInstance(AppConstants.subscriptionInviteDatabaseUrl).getReference(ZegoHostLiveActivity.SUB_INVITE_PATH)
                .child("7605").child("7606").updateChildren(Map.of("name", "User7606", "invitelog_userid", "7606"));
        // The request appears as an AlertDialog, and its positive button accepts.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting writes "accept" to the request's status and adds one entry to coHostList.
        TestSupport.await(() -> "accept".equals(LiveTests.node(AppConstants.subscriptionInviteDatabaseUrl,
                ZegoHostLiveActivity.SUB_INVITE_DETAILS_PATH + "/7605/7606/status")));
        assertEquals(1, host.coHostList.size());

        TestSupport.await(() -> host.binding.coHostRecycler.findViewHolderForAdapterPosition(0) != null);
        // The row's maleConstraint view opens the co-host sheet, found by its TAG.
        host.binding.coHostRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.maleConstraint).performClick();
        TestSupport.await(() -> host.getSupportFragmentManager().findFragmentByTag(CoHostUserDialogFragment.TAG) != null);
        CoHostUserDialogFragment sheet = (CoHostUserDialogFragment) host.getSupportFragmentManager().findFragmentByTag(CoHostUserDialogFragment.TAG);
        // The sheet's binding is set only once its view exists, so the kick control is reachable
        // only after that.
        TestSupport.await(() -> sheet.binding != null);
        // Kicking sets the status to "kicked" and empties coHostList.
        sheet.binding.kickOutLinear.performClick();
        TestSupport.await(() -> "kicked".equals(LiveTests.node(AppConstants.subscriptionInviteDatabaseUrl,
                ZegoHostLiveActivity.SUB_INVITE_DETAILS_PATH + "/7605/7606/status")));
        assertTrue(host.coHostList.isEmpty());
    }
}
