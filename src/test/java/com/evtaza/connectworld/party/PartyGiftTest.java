package com.evtaza.connectworld.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.gift.fragment.GiftDialogFragment;
import com.evtaza.connectworld.gifts.SendGiftTest;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.BackendServer;

/**
 * In a party room with the settings' gift flag on, a member opens the gift sheet and sends the
 * seated owner a lucky gift; the owner's seat counts it and its win is recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyGiftTest extends AppTest {

    @Test
    public void memberSendsTheSeatedOwnerAGift() throws Exception {
        BackendServer server = TestSupport.backend();
        SendGiftTest.gift(server, "301", "Rose", 30);
        server.store.table("gifts").get("301").addProperty("category", "Lucky");
        server.store.table("gifts").get("301").addProperty("lucky_return", "60");
        JsonObject owner = PartyTestSupport.user(server, "7331", "Asha", "female", "Lv5");
        JsonObject room = PartyTestSupport.room(server, owner, "Asha's night", 6);
        PartyTestSupport.enter(owner, room);
        JsonObject me = PartyTestSupport.user(server, "7332", "Ravi", "male", "Lv2");
        PartyTestSupport.login(me);
        TestSupport.openMain(); // the splash loads the settings, gift flag included
        PartyViewFragment guest = PartyTestSupport.enter(me, room);
        TestSupport.await(() -> !guest.seatMembers.isEmpty()); // the owner's seat is in

        guest.getView().findViewById(R.id.partyGiftBtn).performClick();
        TestSupport.await(() -> guest.giftFragment != null && guest.giftFragment.tabs.size() > 0
                && guest.giftFragment.tabs.get(0).getView() != null
                && SendGiftTest.giftList(guest.giftFragment).findViewHolderForAdapterPosition(0) != null);
        GiftDialogFragment sheet = guest.giftFragment;
        SendGiftTest.tapGift(sheet, 0);
        sheet.sendButton.performClick();
        TestSupport.await(() -> "130".equals(server.store.user("7332").get("diamond").getAsString()));
        assertEquals("7331", server.store.table("gift_sends").values().iterator().next().get("to_user_id").getAsString());
        // The sender is told of the win; the room hears of it: the owner's seat counts the gift, the lucky win is recorded.
        TestSupport.await(() -> guest.giftDialogHelper.getView() != null);
        assertEquals("You won 60 diamonds!", guest.giftDialogHelper.winText.getText().toString());
        assertEquals("by sending 1 Rose", guest.giftDialogHelper.giftCountText.getText().toString());
        TestSupport.await(() -> Long.valueOf(30).equals(PartyTestSupport.roomNode(room, "/SettingData/Seat1/gift")));
        Map<?, ?> wins = (Map<?, ?>) PartyTestSupport.node(AppConstants.luckyCoinDatabaseUrl, AppConstants.luckyDetailsPath);
        assertTrue(wins.values().stream().map(w -> (Map<?, ?>) w)
                .anyMatch(w -> "Ravi".equals(w.get("fromName")) && "Rose".equals(w.get("giftName")) && Long.valueOf(60).equals(w.get("winEnergy"))));
    }
}
