package com.evtaza.connectworld.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.luckynumber.dialog.LuckyNumberDialog;
import com.evtaza.connectworld.zego.view.fragment.ZegoLiveViewPagerFragment;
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

/** A viewer opens the lucky-number game from a live room, bets on a number and sees the round's result. */
@RunWith(RobolectricTestRunner.class)
public class LuckyNumberTest extends AppTest {

    @Test
    public void viewerBetsOnANumberAndSeesTheRoundsResult() {
        BackendServer server = TestSupport.backend();
        Gifts.user(server, "8701", "1", 0);
        Gifts.logIn(server, Gifts.user(server, "8702", "0", 1000));
        // A round open for bets, as the game server publishes it.
        FirebaseDatabase.getInstance(AppConstants.luckyDatabaseUrl).getReference(AppConstants.luckyGamePath)
                .updateChildren(Map.of("contestid", "c8701", "status", "open"));
        ZegoLiveViewPagerFragment page = SendGiftTest.watch(server, "8701");
        page.binding.bottomButtons.gameButton.performClick();
        TestSupport.await(() -> page.luckyNumberDialog.getView() != null && "c8701".equals(page.luckyNumberDialog.childKey)
                && page.luckyNumberDialog.getBinding().recyclerView.findViewHolderForAdapterPosition(7) != null);
        LuckyNumberDialog game = page.luckyNumberDialog;

        // Number 7 picked, the summary shows the stake, confirm places the bet.
        game.getBinding().recyclerView.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.button).performClick();
        // The server refuses a bet the balance does not cover: the confirm panel works again.
        server.store.user("8702").addProperty("diamond", "0");
        game.getBinding().betLayout.performClick();
        game.getBinding().confirmLayout.confirmButton.performClick();
        TestSupport.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Something Went Wrong"));
        assertTrue(game.getBinding().confirmLayout.confirmButton.isEnabled());
        server.store.user("8702").addProperty("diamond", "1000");
        game.getBinding().betLayout.performClick();
        assertEquals(View.VISIBLE, game.getBinding().confirmLayout.root.getVisibility());
        long stake = game.getTotalBet();
        assertTrue(stake > 0);
        assertEquals("Total bet: " + stake, game.getBinding().diamondText.getText().toString());
        game.getBinding().confirmLayout.confirmButton.performClick();
        Gifts.awaitDiamonds(server, "8702", 1000 - stake);
        // The stand-in stores the bet's row just after taking the diamonds.
        TestSupport.await(() -> !server.store.table("lucky_bets").isEmpty());
        JsonObject bet = server.store.table("lucky_bets").values().iterator().next();
        assertEquals("c8701", bet.get("contest_id").getAsString());
        assertEquals(stake, bet.getAsJsonObject("bets").get("7").getAsLong());

        // Bets are closed until the round ends: a further pick changes nothing.
        TestSupport.await(() -> game.betsDisabled);
        game.getBinding().recyclerView.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.button).performClick();
        assertEquals(1, game.adapter.selectedNumbers.size());

        // The round draws 2+2+3 = 7, the game server writes this player's winnings, then the result: the panel shows a win.
        DatabaseReference round = FirebaseDatabase.getInstance(AppConstants.luckyDatabaseUrl).getReference(AppConstants.luckyGamePath);
        round.updateChildren(Map.of("slot1", 2, "slot2", 2, "slot3", 3, "winning", 7, "winner_count", 1, "winner_totalenergy", 300));
        round.updateChildren(Map.of("status", "drawing"));
        TestSupport.await(() -> game.gameState == 2);
        FirebaseDatabase.getInstance(AppConstants.luckyDatabaseUrl).getReference(AppConstants.luckyResultPath).child("c8701")
                .child("8702").setValue(Map.of("room_id", "8701", "room_share", "0", "totalwon", "300"));
        TestSupport.await(() -> game.tickCount == 300);
        round.updateChildren(Map.of("status", "result"));
        TestSupport.await(() -> game.getBinding().luckyEndView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, game.getBinding().luckyEndView.mViewBinding.ll1.getVisibility());
        assertEquals("My prize: 300", game.getBinding().luckyEndView.mViewBinding.rewardRechargeEnergy.getText().toString());
        assertEquals(String.valueOf(1000 - stake + 300), game.getBinding().balanceText.getText().toString());
    }
}
