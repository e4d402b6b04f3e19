package com.evtaza.connectworld.live;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.gift.adapter.GiftAdapter;
import com.evtaza.connectworld.zego.view.fragment.ZegoLiveViewPagerFragment;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** F2 in a live: a lucky gift that pays back more than it cost is announced on the live's win banner. */
@RunWith(RobolectricTestRunner.class)
public class LuckyGiftTest {

    @Test
    public void aLuckyWinInALiveShowsOnItsBanner() {
        BackendServer server = TestSupport.backend();
        JsonObject gift = new JsonObject();
        gift.addProperty("gift_id", "g9");
        gift.addProperty("gift_name", "Lucky Star");
        gift.addProperty("coin", "10");
        gift.addProperty("category_name", "Popular");
        gift.addProperty("category", "Lucky");
        gift.addProperty("lucky_return", "60");
        server.store.table("gifts").put("g9", gift);
        WatchLiveTest.liveHost(server, "7901");
        LiveTests.login(LiveTests.user(server, "7902", "0", 100));
        ZegoLiveViewPagerFragment page = WatchLiveTest.page(WatchLiveTest.watch("7901"), 0);

        page.binding.bottomButtons.giftButton.performClick();
        TestSupport.await(() -> page.giftDialogFragment.tabs.size() > 0 && page.giftDialogFragment.tabs.get(0).getView() != null
                && giftList(page).findViewHolderForAdapterPosition(0) != null);
        ((GiftAdapter.GiftViewHolder) giftList(page).findViewHolderForAdapterPosition(0)).rootLayout.performClick();
        page.giftDialogFragment.sendButton.performClick();

        ViewGroup strip = (ViewGroup) page.binding.globalWinLayout.getChildAt(0);
        TestSupport.await(() -> "User7902 won 60 diamonds with Lucky Star".equals(((TextView) strip.getChildAt(1)).getText().toString()));
        assertEquals(android.view.View.GONE, strip.getChildAt(2).getVisibility());
        assertEquals("150", server.store.user("7902").get("diamond").getAsString());
    }

    static RecyclerView giftList(ZegoLiveViewPagerFragment page) {
        return page.giftDialogFragment.tabs.get(0).getView().findViewById(R.id.giftRecycler);
    }
}
