/*
 * A viewer watching a live host opens the gift sheet and sends one affordable gift and then one
 * that costs too much. The static helpers store gift rows, mark the host live in both the backend
 * store and the Firebase live-details database, open the sheet, and tap gift rows by position. The
 * test seeds gifts costing 20 and 500 and a viewer holding 100 diamonds. The first send drops the
 * viewer to 80 and gives the host 20 beans. The second is refused with a toast and the plans
 * dialog, leaving one gift_sends row.
 */
package com.evtaza.connectworld.gifts;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.gift.adapter.GiftAdapter;
import com.evtaza.connectworld.gift.fragment.GiftDialogFragment;
import com.evtaza.connectworld.live.WatchLiveTest;
import com.evtaza.connectworld.utils.Utils;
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

/** A viewer sends a gift from a live room's gift sheet. */
@RunWith(RobolectricTestRunner.class)
public class SendGiftTest extends AppTest {

    /**
     * Stores a gift row in the backend's gifts table, keyed by its id, so storing the same id
     * twice keeps only the last row. The price is stored as a string.
     */
    public static void gift(BackendServer server, String id, String name, int coin) {
        JsonObject g = new JsonObject();
        g.addProperty("gift_id", id);
        g.addProperty("gift_name", name);
        g.addProperty("coin", String.valueOf(coin));
        g.addProperty("icon", "");
        g.addProperty("icon_type", "png");
        // Every gift gets the same category name, so the gifts seeded here are expected together
        // on the sheet's first tab, where tapGift reaches them by position.
        g.addProperty("category_name", "Popular");
        server.store.table("gifts").put(id, g);
    }

    /** A viewer watching the host's live, opened from its Discover card; the page once it shows the host. */
    static ZegoLiveViewPagerFragment watch(BackendServer server, String hostId) {
        JsonObject live = new JsonObject();
        // The live row is keyed "9" followed by the host id, so host 8201 gets live "98201".
        live.addProperty("live_id", "9" + hostId);
        live.addProperty("user_id", hostId);
        live.addProperty("status", "live");
        live.addProperty("started", System.currentTimeMillis());
        server.store.table("lives").put("9" + hostId, live);
        FirebaseDatabase.getInstance(AppConstants.liveDetailsDatabaseUrl).getReference(hostId).updateChildren(Map.of("status", "LIVE"));
        // The Discover card at position 0 is the one opened, so this host should be the first
        // listed.
        return WatchLiveTest.page(WatchLiveTest.watch(hostId), 0);
    }

    /** Taps the gift button and waits for the sheet's first page of gifts. */
    public static GiftDialogFragment openGifts(ZegoLiveViewPagerFragment page) {
        page.binding.bottomButtons.giftButton.performClick();
        // The wait needs the tabs built, the first tab's view created and row 0 bound, because
        // giftList dereferences that view and tapGift casts a bound holder.
        TestSupport.await(() -> page.giftDialogFragment.tabs.size() > 0 && page.giftDialogFragment.tabs.get(0).getView() != null
                && giftList(page.giftDialogFragment).findViewHolderForAdapterPosition(0) != null);
        return page.giftDialogFragment;
    }

    /**
     * Call this only after openGifts: before the first tab has a view, getView() is null and the
     * lookup throws.
     */
    public static RecyclerView giftList(GiftDialogFragment sheet) {
        return sheet.tabs.get(0).getView().findViewById(R.id.giftRecycler);
    }

    /**
     * The position must already be bound. findViewHolderForAdapterPosition returns null otherwise,
     * and the click then throws.
     */
    public static void tapGift(GiftDialogFragment sheet, int position) {
        ((GiftAdapter.GiftViewHolder) giftList(sheet).findViewHolderForAdapterPosition(position)).rootLayout.performClick();
    }

    @Test
    public void viewerSendsAGiftAndTheBalanceGoesDown() {
        BackendServer server = TestSupport.backend();
        gift(server, "g1", "Rose", 20);
        gift(server, "g2", "Castle", 500);
        Gifts.user(server, "8201", "1", 0);
        Gifts.logIn(server, Gifts.user(server, "8202", "0", 100));
        GiftDialogFragment sheet = openGifts(watch(server, "8201"));
        // The balance shown on the sheet is the viewer's 100 diamonds from the seeded user.
        assertEquals("100", sheet.diamondText.getText().toString());

        // Position 0 is Rose, priced 20, and it must be selected before send is clicked.
        tapGift(sheet, 0);
        sheet.sendButton.performClick();
        // 100 minus the Rose's 20 leaves 80 in the store.
        Gifts.awaitDiamonds(server, "8202", 80);
        // The stand-in credits the host just after taking the sender's diamonds.
        TestSupport.await(() -> "20".equals(server.store.user("8201").get("beans").getAsString()));
        assertEquals("20", server.store.user("8201").get("beans").getAsString());
        // The sheet's own balance text catches up after the store changes, so it needs its own
        // wait.
        TestSupport.await(() -> "80".equals(sheet.diamondText.getText().toString()));

        // Too few diamonds: nothing is sent, the sheet says so and the plans open.
        tapGift(sheet, 1);
        // Castle costs 500 against the 80 left, so the send is refused.
        sheet.sendButton.performClick();
        assertEquals("Insufficient diamond", ShadowToast.getTextOfLatestToast());
        TestSupport.await(() -> Utils.infoDialog.isAdded());
        // Only the first send is recorded, which shows the refused gift reached no send.
        assertEquals(1, server.store.table("gift_sends").size());
        Utils.infoDialog.dismiss(); // the shared plans dialog stays free for the next test
        // The test waits for the dismissal to finish, because isAdded stays true until the
        // fragment transaction runs.
        TestSupport.await(() -> !Utils.infoDialog.isAdded());
    }
}
