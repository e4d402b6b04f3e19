/*
 * Sends a lucky gift from a live's viewer page and checks the win strip and the viewer's balance.
 * The gift row gets category Lucky and lucky_return 60 after it is made and before the gift sheet
 * loads it.
 */
package com.evtaza.connectworld.live;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.gift.fragment.GiftDialogFragment;
import com.evtaza.connectworld.gifts.SendGiftTest;
import com.evtaza.connectworld.zego.view.fragment.ZegoLiveViewPagerFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** A lucky gift that pays back more than it cost is announced on the live's win banner. */
@RunWith(RobolectricTestRunner.class)
public class LuckyGiftTest extends AppTest {

    @Test
    public void aLuckyWinInALiveShowsOnItsBanner() {
        BackendServer server = TestSupport.backend();
        SendGiftTest.gift(server, "g9", "Lucky Star", 10);
        JsonObject gift = server.store.table("gifts").get("g9");
        gift.addProperty("category", "Lucky");
        gift.addProperty("lucky_return", "60");
        WatchLiveTest.liveHost(server, "7901");
        LiveTests.login(LiveTests.user(server, "7902", "0", 100));
        ZegoLiveViewPagerFragment page = WatchLiveTest.page(WatchLiveTest.watch("7901"), 0);

        GiftDialogFragment sheet = SendGiftTest.openGifts(page);
        SendGiftTest.tapGift(sheet, 0);
        sheet.sendButton.performClick();

        ViewGroup strip = (ViewGroup) page.binding.globalWinLayout.getChildAt(0);
        // The strip's second child holds the win text. It is built from the sender's name, the 60
        // returned and the gift's name.
        TestSupport.await(() -> "User7902 won 60 diamonds with Lucky Star".equals(((TextView) strip.getChildAt(1)).getText().toString()));
        assertEquals(android.view.View.GONE, strip.getChildAt(2).getVisibility());
        // The viewer starts with 100 and the gift is made with 10. Paying 10 and getting 60 back
        // gives the asserted 150.
        assertEquals("150", server.store.user("7902").get("diamond").getAsString());
    }
}
