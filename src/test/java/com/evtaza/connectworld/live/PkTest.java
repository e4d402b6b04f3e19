/*
 * Exercises PK battles on the host screen and the viewer page. They use the backend's pks table
 * and two databases: the PK request database, with each PK's node by id plus invite entries keyed
 * by invitee and then inviter, and the live details database, with each host's status and scores.
 * The helpers write what another host's screen would write, either an opened PK with its request
 * node or a friend's invite, so one logged-in host can meet an opponent. Server rows here read
 * waiting, running or ended. Request nodes read waiting, accept or idle, and invite details record
 * pk_accept or pk_reject.
 */
package com.evtaza.connectworld.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.dialogfragment.LivePkBottomSheetFragment;
import com.evtaza.connectworld.dialogfragment.PkCloseDialogFragment;
import com.evtaza.connectworld.dialogfragment.PkInviteDialogFragment;
import com.evtaza.connectworld.dialogfragment.IncomingPkInviteDialogFragment;
import com.evtaza.connectworld.gift.fragment.GiftDialogFragment;
import com.evtaza.connectworld.gifts.SendGiftTest;
import com.evtaza.connectworld.zego.view.activity.ZegoHostLiveActivity;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.BackendServer;

/** PK battles between live hosts: start (friend or random), answer an invite, score and close. */
@RunWith(RobolectricTestRunner.class)
public class PkTest extends AppTest {

    static DatabaseReference pkNode(String path) {
        return FirebaseDatabase.getInstance(AppConstants.pkRequestDatabaseUrl).getReference(path);
    }

    /**
     * The field must exist: a missing key makes JsonObject.get return null, so the getAsString
     * call throws.
     */
    static String str(BackendServer server, String table, String id, String key) {
        return server.store.table(table).get(id).get(key).getAsString();
    }

    /** A PK host1 opened on the server (pk_start.php) and announced on its request node, as host1's screen does. */
    static void openedPk(BackendServer server, String pkId, String host1, boolean invite) {
        // The row starts with an empty host2 and status waiting, the state a random match or an
        // invitee joins from. pk_time is 300.
        JsonObject pk = new JsonObject();
        pk.addProperty("pk_id", pkId);
        pk.addProperty("host1", host1);
        pk.addProperty("host2", "");
        pk.addProperty("invite_type", String.valueOf(invite));
        pk.addProperty("status", "waiting");
        pk.addProperty("pk_time", "300");
        server.store.table("pks").put(pkId, pk);
        // The request node mirrors the row with host1's name and type, and the invite flag as the
        // string "true" or "false".
        pkNode(pkId).updateChildren(Map.of("host1", host1, "host1_usertype", "1", "host1_username", "User" + host1,
                "invite", String.valueOf(invite), "status", "waiting"));
    }

    static Fragment shown(ZegoHostLiveActivity host, String tag) {
        // Fragment transactions commit later, so the wait needs both the tag and a created view
        // before the caller touches its bindings.
        TestSupport.await(() -> host.getSupportFragmentManager().findFragmentByTag(tag) != null
                && host.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The host's PK button, "friends", and the invite of the first live host listed. */
    static void inviteFirstFriend(ZegoHostLiveActivity host) {
        host.binding.pkButton.performClick();
        ((LivePkBottomSheetFragment) shown(host, "LivePk")).binding.leftLayout.performClick();
        // The left side of the PK sheet opens the list of live hosts to invite.
        PkInviteDialogFragment friends = (PkInviteDialogFragment) shown(host, PkInviteDialogFragment.TAG);
        TestSupport.await(() -> friends.recyclerView.findViewHolderForAdapterPosition(0) != null);
        friends.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvInvite).performClick();
    }

    @Test
    public void hostInvitesALiveFriend() {
        BackendServer server = TestSupport.backend();
        WatchLiveTest.liveHost(server, "7801");
        LiveTests.login(LiveTests.user(server, "7802", "1", 0));
        ZegoHostLiveActivity host = HostLiveTest.goLive();
        inviteFirstFriend(host);

        // The friend finds the invite, and the PK waits for them on the server and its request node.
        TestSupport.await(() -> LiveTests.node(AppConstants.pkRequestDatabaseUrl, "pk-invite/7801/7802/pk_id") != null);
        String pkId = (String) LiveTests.node(AppConstants.pkRequestDatabaseUrl, "pk-invite/7801/7802/pk_id");
        // On the server the inviter is host1 and the PK is still waiting, while the request node
        // already names the invitee as host2.
        assertEquals("waiting", str(server, "pks", pkId, "status"));
        assertEquals("7802", str(server, "pks", pkId, "host1"));
        assertEquals("7801", LiveTests.node(AppConstants.pkRequestDatabaseUrl, pkId + "/host2"));
    }

    @Test
    public void randomPkJoinsAHostWaitingForOne() {
        BackendServer server = TestSupport.backend();
        WatchLiveTest.liveHost(server, "7803");
        // PK 97803 is opened by 7803 as a random PK (invite false) and left waiting.
        openedPk(server, "97803", "7803", false);
        LiveTests.login(LiveTests.user(server, "7804", "1", 0));
        ZegoHostLiveActivity host = HostLiveTest.goLive();

        host.binding.pkButton.performClick();
        ((LivePkBottomSheetFragment) shown(host, "LivePk")).binding.rightLayout.performClick();
        // The right side of the PK sheet asks for a random match. It must take the waiting PK,
        // show User7803 as the right-hand opponent and put 7804 in as host2.
        TestSupport.await(() -> host.binding.pkLayout.getRoot().getVisibility() == View.VISIBLE);
        assertEquals("User7803", host.binding.pkLayout.tvRightNickname.getText().toString());
        assertEquals("7804", str(server, "pks", "97803", "host2"));
        // Joining also sets the joining host's live details status to PK, the status the viewer
        // page reacts to.
        assertEquals("PK", LiveTests.node(AppConstants.liveDetailsDatabaseUrl, "7804/status"));
    }

    @Test
    public void randomPkWithNobodyWaitingWaitsUntilCancelled() {
        BackendServer server = TestSupport.backend();
        LiveTests.login(LiveTests.user(server, "7805", "1", 0));
        ZegoHostLiveActivity host = HostLiveTest.goLive();

        host.binding.pkButton.performClick();
        ((LivePkBottomSheetFragment) shown(host, "LivePk")).binding.rightLayout.performClick();
        // With no PK waiting, the screen opens one of its own and keeps its id in currentPK_id.
        TestSupport.await(() -> !host.currentPK_id.isEmpty());
        String pkId = host.currentPK_id;
        assertEquals("waiting", str(server, "pks", pkId, "status"));
        TestSupport.await(() -> "waiting".equals(LiveTests.node(AppConstants.pkRequestDatabaseUrl, pkId + "/status")));

        ((com.evtaza.connectworld.dialogfragment.PkMatchingSheetDialogFragment) shown(host, "PkMatching")).binding.nameText.performClick();
        // Tapping the matching sheet's name text cancels the match, and the request node goes
        // idle.
        TestSupport.await(() -> "idle".equals(LiveTests.node(AppConstants.pkRequestDatabaseUrl, pkId + "/status")));
        // Ended on the server too: no later random PK is matched into it.
        TestSupport.await(() -> "ended".equals(str(server, "pks", pkId, "status")));
        // The cancel also clears currentPK_id back to empty and hides the PK layout.
        assertEquals("", host.currentPK_id);
        assertEquals(View.GONE, host.binding.pkLayout.getRoot().getVisibility());
    }

    /** A friend's invite, as the inviting host's screen writes it. */
    static void invited(BackendServer server, String pkId, String from, String to) {
        openedPk(server, pkId, from, true);
        // The entry is keyed by invitee and then inviter, which is where the host screen finds its
        // incoming invites.
        pkNode(ZegoHostLiveActivity.PK_INVITE_PATH).child(to).child(from).updateChildren(Map.of("name", "User" + from,
                "invitelog_userid", from, "pk_id", pkId, "pk_time", 300, "own_streak_count", 0));
    }

    @Test
    public void hostAcceptsAPkInviteAndBothHostsJoin() {
        BackendServer server = TestSupport.backend();
        WatchLiveTest.liveHost(server, "7811");
        LiveTests.login(LiveTests.user(server, "7812", "1", 0));
        ZegoHostLiveActivity host = HostLiveTest.goLive();

        invited(server, "97811", "7811", "7812");
        IncomingPkInviteDialogFragment dialog = (IncomingPkInviteDialogFragment) shown(host, "PkInvite");
        // The incoming invite dialog shows the inviter's name taken from the entry.
        assertEquals("User7811", dialog.nameText.getText().toString());
        dialog.acceptText.performClick();

        // Accepting moves the server row to running with the invitee as host2, and shows the
        // inviter on the right of the PK layout.
        TestSupport.await(() -> host.binding.pkLayout.getRoot().getVisibility() == View.VISIBLE);
        assertEquals("User7811", host.binding.pkLayout.tvRightNickname.getText().toString());
        assertEquals("running", str(server, "pks", "97811", "status"));
        assertEquals("7812", str(server, "pks", "97811", "host2"));
        // The inviter learns of the acceptance on the same request node.
        assertEquals("accept", LiveTests.node(AppConstants.pkRequestDatabaseUrl, "97811/status"));
        // Invite details under the invitee and then the inviter record pk_accept.
        assertEquals("pk_accept", LiveTests.node(AppConstants.pkRequestDatabaseUrl,
                ZegoHostLiveActivity.PK_INVITE_DETAILS_PATH + "/7812/7811/status"));
    }

    @Test
    public void hostDeclinesAPkInvite() {
        BackendServer server = TestSupport.backend();
        WatchLiveTest.liveHost(server, "7813");
        LiveTests.login(LiveTests.user(server, "7814", "1", 0));
        ZegoHostLiveActivity host = HostLiveTest.goLive();

        invited(server, "97813", "7813", "7814");
        ((IncomingPkInviteDialogFragment) shown(host, "PkInvite")).rejectText.performClick();
        // Declining records pk_reject and deletes the invite entry. The server PK is left waiting
        // and no PK layout appears.
        TestSupport.await(() -> "pk_reject".equals(LiveTests.node(AppConstants.pkRequestDatabaseUrl,
                ZegoHostLiveActivity.PK_INVITE_DETAILS_PATH + "/7814/7813/status")));
        assertNull(LiveTests.node(AppConstants.pkRequestDatabaseUrl, ZegoHostLiveActivity.PK_INVITE_PATH + "/7814/7813"));
        assertEquals("waiting", str(server, "pks", "97813", "status"));
        assertEquals(View.GONE, host.binding.pkLayout.getRoot().getVisibility());
    }

    @Test
    public void theResultFollowsTheScoresAndTheHostClosesThePk() {
        BackendServer server = TestSupport.backend();
        // The settings row's pk_time is set to 2, against 300 in the helpers, and this test waits
        // for the PK's result.
        backend.AccountApi.settingsRow(server).addProperty("pk_time", "2");
        WatchLiveTest.liveHost(server, "7821");
        LiveTests.login(LiveTests.user(server, "7822", "1", 0));
        ZegoHostLiveActivity host = HostLiveTest.goLive();
        // Host 7822 invites 7821, who accepts on the server and on the request node.
        inviteFirstFriend(host);
        TestSupport.await(() -> !host.currentPK_id.isEmpty());
        String pkId = host.currentPK_id;
        // The opponent's acceptance is written by hand on both the server row and the request
        // node, as 7821's screen would write it.
        server.store.table("pks").get(pkId).addProperty("host2", "7821");
        server.store.table("pks").get(pkId).addProperty("status", "running");
        pkNode(pkId).updateChildren(Map.of("host2", "7821", "host2_username", "User7821", "host2_usertype", "1", "status", "accept"));
        TestSupport.await(() -> host.binding.pkLayout.getRoot().getVisibility() == View.VISIBLE);

        // Viewers' gifts land on the hosts' live details; the bar and the coins follow them.
        FirebaseDatabase.getInstance(AppConstants.liveDetailsDatabaseUrl).getReference("7822")
                .updateChildren(Map.of("pk_myside_gift_coins", 30, "pk_opponent_gift_coins", 10));
        // Scores come from the host's own live details: myside's 30 on the left and the opponent's
        // 10 on the right.
        TestSupport.await(() -> "30".equals(host.binding.pkLayout.tvEarnLeft.getText().toString()));
        assertEquals("10", host.binding.pkLayout.tvEarnRight.getText().toString());

        TestSupport.await(() -> host.binding.pkLayout.pkResultText.getVisibility() == View.VISIBLE);
        // 30 against 10 gives this host the win, and the server then records 7822 as winner.
        assertEquals(host.getString(R.string.pk_result_win), host.binding.pkLayout.pkResultText.getText().toString());
        TestSupport.await(() -> server.store.table("pks").get(pkId).has("winner"));
        assertEquals("7822", str(server, "pks", pkId, "winner"));

        // The close button opens the close dialog. Tapping its subtitle text ends the PK on the
        // server and hides the layout.
        host.binding.pkLayout.pkCloseBtn.performClick();
        ((PkCloseDialogFragment) shown(host, "PkClose")).binding.subtitleText.performClick();
        TestSupport.await(() -> "ended".equals(str(server, "pks", pkId, "status")));
        assertEquals(View.GONE, host.binding.pkLayout.getRoot().getVisibility());
    }

    @Test
    public void viewerSeesAPkAndItsScoresUntilItEnds() {
        BackendServer server = TestSupport.backend();
        SendGiftTest.gift(server, "g1", "Rose", 20);
        WatchLiveTest.liveHost(server, "7831");
        LiveTests.login(LiveTests.user(server, "7833", "0", 100));
        com.evtaza.connectworld.zego.view.fragment.ZegoLiveViewPagerFragment page = WatchLiveTest.page(WatchLiveTest.watch("7831"), 0);

        // The host's PK, as the host screen writes it on the live details.
        DatabaseReference details = FirebaseDatabase.getInstance(AppConstants.liveDetailsDatabaseUrl).getReference("7831");
        // The end time is 60 seconds past now. The gifted-users map gives 7835 a total of 15 and
        // 7834 a total of 5.
        details.updateChildren(Map.of("status", "PK", "pk_opponent_userid", "7832", "pk_opponent_user_detail", Map.of("name", "User7832"),
                "pk_end_time", System.currentTimeMillis() + 60_000, "pk_myside_gift_coins", 20, "pk_opponent_gift_coins", 50,
                "pk_own_host_gifted_users", Map.of("7834", Map.of("userID", 7834, "userName", "User7834", "totalGift", 5), "7835", Map.of("userID", 7835, "userName", "User7835", "totalGift", 15))));
        TestSupport.await(() -> page.binding.pkInclude.getRoot().getVisibility() == View.VISIBLE);
        assertEquals("User7832", page.binding.pkInclude.tvRightNickname.getText().toString());
        // The left side shows this host's 20 and the right side the opponent's 50.
        assertEquals("20", page.binding.pkInclude.tvEarnLeft.getText().toString());
        assertEquals("50", page.binding.pkInclude.tvEarnRight.getText().toString());
        // The bar leans to the side ahead, and the host's top gifter sits first.
        TestSupport.await(() -> page.binding.pkInclude.progressLeft.getWidth() > 0
                && page.binding.pkInclude.progressLeft.getWidth() < page.binding.pkInclude.progressRight.getWidth());
        // 15 beats 5, so 7835 sits first. Raising 7834 to 25 below must reorder the list.
        assertEquals(7835, page.binding.pkInclude.pkLeftPersonView.users.get(0).getUserID());
        // Two gifted users give the person view two children.
        TestSupport.await(() -> page.binding.pkInclude.pkLeftPersonView.getChildCount() == 2);
        details.child("pk_own_host_gifted_users").child("7834").child("totalGift").setValue(25);
        // The order follows changes to the totals while the page is open.
        TestSupport.await(() -> page.binding.pkInclude.pkLeftPersonView.users.get(0).getUserID() == 7834);

        // A gift with neither side picked is not sent; with the host's side picked it is.
        GiftDialogFragment sheet = SendGiftTest.openGifts(page);
        // The test expects this first tap to leave neither side picked, so sending only shows the
        // toast.
        sheet.pkLeftTab.performClick();
        SendGiftTest.tapGift(sheet, 0);
        sheet.sendButton.performClick();
        assertEquals("Please select any one", ShadowToast.getTextOfLatestToast());
        // Settling lets any queued send run before the empty gift_sends table is checked.
        TestSupport.settle();
        assertEquals(0, server.store.table("gift_sends").size());
        // The second tap picks the host's side, and the gift then goes through.
        sheet.pkLeftTab.performClick();
        sheet.sendButton.performClick();
        // 100 minus the Rose's 20 gives 80.
        TestSupport.await(() -> "80".equals(server.store.user("7833").get("diamond").getAsString()));

        details.updateChildren(Map.of("status", "LIVE"));
        // Setting the status back to LIVE ends the PK on the viewer page and hides its panel.
        TestSupport.await(() -> page.binding.pkInclude.getRoot().getVisibility() == View.GONE);
    }
}
