/*
 * Covers a special host's paid menus across the add screen, the viewer page, the host screen, the
 * backend and the menus database. A viewer's purchase first writes a request under the host's and
 * viewer's ids. The viewer is charged only when an accept status is written for that pair, which
 * starts a timer that ends the menu in the backend's history. On the host screen each incoming
 * request raises an alert dialog, and accepting a second request completes the first.
 */
package com.evtaza.connectworld.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.AddMenuActivity;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.fragment.NewProfileFragment;
import com.evtaza.connectworld.model.MenuModel;
import com.evtaza.connectworld.zego.view.activity.ZegoHostLiveActivity;
import com.evtaza.connectworld.zego.view.fragment.ZegoLiveViewPagerFragment;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.BackendServer;

/** A special host's paid menus: set up, bought by a viewer, accepted by the host. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppTest {

    /**
     * Puts one active menu for hostId in the menus table, keyed "8" followed by the host id, so
     * host 7503 gets 87503. A second call for the same host replaces the row.
     */
    static JsonObject menu(BackendServer server, String hostId, String price, String seconds) {
        JsonObject m = new JsonObject();
        m.addProperty("menu_id", "8" + hostId);
        m.addProperty("user_id", hostId);
        m.addProperty("menu_title", "Dance");
        m.addProperty("menu_description", "A short dance");
        m.addProperty("diamond", price);
        m.addProperty("duration", seconds);
        m.addProperty("status", "1");
        server.store.table("menus").put("8" + hostId, m);
        return m;
    }

    /** Taps the menu button, the host's first menu and confirm. */
    static void buyFirstMenu(ZegoLiveViewPagerFragment page) {
        page.binding.bottomButtons.menuButton.performClick();
        // The dialog fills its list after it is added, so both the dialog and its first row's
        // holder are awaited before clicking.
        TestSupport.await(() -> page.menuDialogFragment.isAdded()
                && page.menuDialogFragment.binding.tipsRecyclerview.findViewHolderForAdapterPosition(0) != null);
        page.menuDialogFragment.binding.tipsRecyclerview.findViewHolderForAdapterPosition(0).itemView.performClick();
        page.menuDialogFragment.binding.tvConfirm.performClick();
    }

    @Test
    public void specialHostAddsAMenuWithEveryFieldFilled() {
        BackendServer server = TestSupport.backend();
        LiveTests.login(LiveTests.user(server, "7501", "2", 0));
        NewMainActivity main = TestSupport.openMain();
        // The profile fragment can sit inside child fragment managers, so find searches those too,
        // and the test waits until one has a view.
        TestSupport.await(() -> LiveTests.find(main.getSupportFragmentManager(), NewProfileFragment.class) != null);
        LiveTests.find(main.getSupportFragmentManager(), NewProfileFragment.class).getView().findViewById(R.id.add_menu_img).performClick();
        // The add screen is built from the intent the profile click started, so it gets whatever
        // extras that click put in.
        AddMenuActivity screen = Robolectric.buildActivity(AddMenuActivity.class, TestSupport.nextStarted(main)).setup().get();

        screen.binding.menuNameInput.setText("Dance");
        screen.binding.saveBtn.performClick();
        // With only the name filled, saving is refused with the fill-all message and the screen
        // stays open.
        assertEquals(screen.getString(R.string.menu_fill_all), ShadowToast.getTextOfLatestToast());

        // A price past int's range is refused like any other bad number.
        screen.binding.menuDescriptionInput.setText("A short dance");
        // 99999999999 is above int's maximum of 2147483647, so this price is refused with the
        // numbers-only message.
        screen.binding.menuLinkInput.setText("99999999999");
        screen.binding.menuIconInput.setText("60");
        screen.binding.saveBtn.performClick();
        assertEquals(screen.getString(R.string.menu_numbers_only), ShadowToast.getTextOfLatestToast());

        // The stored row's diamond of 40 shows that the price is read from menuLinkInput; 60 goes
        // in menuIconInput.
        screen.binding.menuLinkInput.setText("40");
        screen.binding.menuIconInput.setText("60");
        screen.binding.saveBtn.performClick();
        TestSupport.await(screen::isFinishing);
        // The menus table starts empty in this test, so its first value is the row the save wrote.
        JsonObject stored = server.store.table("menus").values().iterator().next();
        assertEquals("7501", stored.get("user_id").getAsString());
        assertEquals("40", stored.get("diamond").getAsString());
    }

    @Test
    public void viewerBuysAMenuAndPaysOnceTheHostAccepts() {
        BackendServer server = TestSupport.backend();
        WatchLiveTest.liveHost(server, "7503");
        // The host's menu costs 40 diamonds and lasts 60, and the viewer starts with 100.
        menu(server, "7503", "40", "60");
        LiveTests.login(LiveTests.user(server, "7504", "0", 100));
        // The host's feed card carries no menus: the page loads them.
        ZegoLiveViewPagerFragment page = WatchLiveTest.page(WatchLiveTest.watch("7503"), 0);
        // The menu button only shows once the page has loaded the host's menus.
        TestSupport.await(() -> page.binding.bottomButtons.menuButton.getVisibility() == View.VISIBLE);

        buyFirstMenu(page);
        // The request waits on the host; nothing is paid yet.
        TestSupport.await(() -> LiveTests.node(AppConstants.menusDatabaseUrl, "live-menus-invite/7503/7504/menu") != null);
        // The balance is still 100, so the request alone charges nothing.
        assertEquals("100", server.store.user("7504").get("diamond").getAsString());

        // The host accepts (the host screen writes the request's status).
        FirebaseDatabase.getInstance(AppConstants.menusDatabaseUrl).getReference(AppConstants.liveMenusInviteDetailsPath)
                .child("7503").child("7504").setValue(Map.of("status", "accept"));
        TestSupport.await(() -> page.binding.timerInclude.root.getVisibility() == View.VISIBLE);
        // 100 minus the menu's 40 leaves 60, and the host's beans show the same 40.
        assertEquals("60", server.store.user("7504").get("diamond").getAsString());
        assertEquals("40", server.store.user("7503").get("beans").getAsString());

        // The menu's time runs out: the timer goes and the menu ends on the server.
        String historyId = AppConstants.menuHistoryId;
        // The history id is captured above, before the clock moves. Idling the main looper for 61
        // seconds, one past the menu's 60, lets the menu timer fire.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        TestSupport.await(() -> "ended".equals(server.store.table("menu_history").get(historyId).get("status").getAsString()));
        assertEquals(View.GONE, page.binding.timerInclude.root.getVisibility());
    }

    @Test
    public void tooFewDiamondsOpenThePlansInsteadOfARequest() {
        BackendServer server = TestSupport.backend();
        WatchLiveTest.liveHost(server, "7505");
        menu(server, "7505", "40", "60");
        // The viewer holds 10 diamonds against the 40-diamond price, so confirm opens the info
        // dialog.
        LiveTests.login(LiveTests.user(server, "7506", "0", 10));
        ZegoLiveViewPagerFragment page = WatchLiveTest.page(WatchLiveTest.watch("7505"), 0);

        TestSupport.await(() -> page.binding.bottomButtons.menuButton.getVisibility() == View.VISIBLE);
        buyFirstMenu(page);
        TestSupport.await(() -> com.evtaza.connectworld.utils.Utils.infoDialog.isAdded());
        // Nothing is written under the host and viewer pair when the viewer can't pay.
        assertEquals(null, LiveTests.node(AppConstants.menusDatabaseUrl, "live-menus-invite/7505/7506"));
    }

    @Test
    public void hostAcceptsAViewersMenuRequest() {
        BackendServer server = TestSupport.backend();
        // The host is a user_type "2" account and goes live before any request arrives.
        LiveTests.login(LiveTests.user(server, "7507", "2", 0));
        ZegoHostLiveActivity host = HostLiveTest.goLive();

        // A viewer's request, as the viewer's page writes it.
        FirebaseDatabase.getInstance(AppConstants.menusDatabaseUrl).getReference(ZegoHostLiveActivity.MENUS_INVITE_PATH)
                .child("7507").child("7508").updateChildren(Map.of("name", "User7508", "invitelog_userid", "7508",
                        "menu", new MenuModel("87507", "Dance", "A short dance", "40", "60", "1")));
        // The host screen answers a request with an alert dialog, and its positive button accepts.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Acceptance is written as status accept under the invite-details path for the host and
        // viewer pair.
        TestSupport.await(() -> "accept".equals(LiveTests.node(AppConstants.menusDatabaseUrl,
                AppConstants.liveMenusInviteDetailsPath + "/7507/7508/status")));
        assertEquals(View.VISIBLE, host.binding.tipsLayout.getVisibility());
        assertEquals("Dance", host.binding.tipsTitleText.getText().toString());

        // A second viewer's request, accepted while the first menu runs, ends the first one.
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        FirebaseDatabase.getInstance(AppConstants.menusDatabaseUrl).getReference(ZegoHostLiveActivity.MENUS_INVITE_PATH)
                .child("7507").child("7509").updateChildren(Map.of("name", "User7509", "invitelog_userid", "7509",
                        "menu", new MenuModel("87507", "Dance", "A short dance", "40", "60", "1")));
        // The first dialog is kept, so this wait needs a new dialog rather than the one already
        // accepted.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> "accept".equals(LiveTests.node(AppConstants.menusDatabaseUrl,
                AppConstants.liveMenusInviteDetailsPath + "/7507/7509/status")));
        // Accepting the second request marks the first as completed and removes its pending
        // request entry.
        assertEquals("completed", LiveTests.node(AppConstants.menusDatabaseUrl, AppConstants.liveMenusInviteDetailsPath + "/7507/7508/status"));
        assertEquals(null, LiveTests.node(AppConstants.menusDatabaseUrl, ZegoHostLiveActivity.MENUS_INVITE_PATH + "/7507/7508"));
    }
}
