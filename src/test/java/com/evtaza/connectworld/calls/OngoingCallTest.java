/*
 * Covers the caller's side of an answered call on ZegoOnGoingActivity. Each test builds the call
 * with answeredCall, drives time on the main looper, and checks the screen, the intent to
 * CallEndActivity, and the backend's diamond, beans, cards and calls rows. With the host's rate of
 * 5 a second, the tests trace the per-second charge, a gift on top of it, the low-balance warning
 * and cut-off, the five-minute reward bonus, and a free call paid with a card.
 */
package com.evtaza.connectworld.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.CallEndActivity;
import com.evtaza.connectworld.gift.fragment.GiftDialogFragment;
import com.evtaza.connectworld.gifts.SendGiftTest;
import com.evtaza.connectworld.zego.view.activity.ZegoOnGoingActivity;
import com.evtaza.connectworld.zego.view.activity.ZegoOutGoingActivity;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import backend.BackendServer;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;

/** The caller's side of an answered paid call, billed by the second. */
@RunWith(RobolectricTestRunner.class)
public class OngoingCallTest extends AppTest {

    /** The caller rings the host, the host answers from the other phone: the call screen opens. */
    static ZegoOnGoingActivity answeredCall(BackendServer server, String callerId, int diamond, String hostId) {
        // Creates a caller with the given diamonds and a host with rate 5, then hands both to the
        // overload below.
        return answeredCall(Calls.user(server, callerId, "0", diamond, 0, 0), Calls.user(server, hostId, "2", 0, 0, 5));
    }

    /**
     * Plays the host's answer without the host's screen: the caller's outgoing screen runs,
     * call_accept is written into the host's call log detail, and the intent the outgoing screen
     * then starts opens the call screen. A second engine then joins as the host and publishes. The
     * method returns only once isCallStarted is true, so every test begins with the clock already
     * running.
     */
    static ZegoOnGoingActivity answeredCall(JsonObject caller, JsonObject host) {
        String callerId = caller.get("user_id").getAsString();
        String hostId = host.get("user_id").getAsString();
        Calls.login(caller);
        ZegoOutGoingActivity ringing = Robolectric.buildActivity(ZegoOutGoingActivity.class, Calls.callTo(host, callerId)).setup().get();
        // The accept can only be written to the host's detail node once callLogKey is known.
        TestSupport.await(() -> ringing.callLogKey != null);
        // Writing call_accept under the host's detail row is what the outgoing screen reacts to;
        // its reaction is the started intent read on the next line.
        Calls.calls("calllog_detail_v4").child(hostId).child(ringing.callLogKey)
                .setValue(Collections.singletonMap("status", "call_accept"));
        Intent answered = TestSupport.nextStarted(ringing);
        ZegoOnGoingActivity call = Robolectric.buildActivity(ZegoOnGoingActivity.class, answered).setup().get();
        // the host's phone comes into the room a moment later: the clock waits for both
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(call.isCallStarted);
        ZegoExpressEngine hostEngine = ZegoExpressEngine.createEngine(new ZegoEngineProfile(), null);
        hostEngine.loginRoom(call.channel, new ZegoUser(hostId, "host"), new ZegoRoomConfig(), null);
        // The host joins the room and publishes its stream under its own id; the helper then waits
        // on isCallStarted.
        hostEngine.startPublishingStream(hostId, null, ZegoPublishChannel.MAIN);
        TestSupport.await(() -> call.isCallStarted);
        return call;
    }

    @Test
    public void everySecondCostsTheRateAndEndingSettlesIt() {
        BackendServer server = TestSupport.backend();
        ZegoOnGoingActivity call = answeredCall(server, "831", 500, "832");
        // Waiting for connected first means the seconds counted below are billed against a
        // connected row.
        TestSupport.await(() -> "connected".equals(server.store.table("calls").get(call.callLogId).get("status").getAsString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        call.binding.onGoingEndBtn.performClick();
        // duration can pass the 3 idled seconds by the time the end button runs, so every expected
        // figure comes from call.duration at 5 a second. For example, 3 seconds cost 15, leaving
        // 485 of 500.
        String spent = String.valueOf(5 * call.duration);
        assertTrue(call.duration >= 3);
        assertEquals(String.valueOf(500 - 5 * call.duration), call.binding.balanceText.getText().toString());

        Intent summary = TestSupport.nextStarted(call);
        assertEquals(CallEndActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(spent, summary.getStringExtra("totalCoinSpend"));
        // The same charge appears in three places: taken from the caller's diamonds, added to the
        // host's beans, and stored as duration_count on the ended row.
        assertEquals(String.valueOf(500 - 5 * call.duration), server.store.user("831").get("diamond").getAsString());
        assertEquals(spent, server.store.user("832").get("beans").getAsString());
        assertEquals("ended", server.store.table("calls").get(call.callLogId).get("status").getAsString());
        assertEquals(call.duration, server.store.table("calls").get(call.callLogId).get("duration_count").getAsInt());
    }

    @Test
    public void theCallerGivesTheHostAGift() {
        BackendServer server = TestSupport.backend();
        // Seeds g7, a 20-diamond gift named Rose, which is the gift tapped at position 0.
        SendGiftTest.gift(server, "g7", "Rose", 20);
        ZegoOnGoingActivity call = answeredCall(server, "833", 500, "834");
        call.liveBottomButtonLayout.giftButton.performClick();
        GiftDialogFragment sheet = call.giftDialogFragment;
        // The sheet fills asynchronously. The first tab's page must exist and its list must have
        // laid out position 0 before a tap can land.
        TestSupport.await(() -> !sheet.tabs.isEmpty() && sheet.tabs.get(0).getView() != null
                && SendGiftTest.giftList(sheet).findViewHolderForAdapterPosition(0) != null);
        SendGiftTest.tapGift(sheet, 0);
        sheet.sendButton.performClick();
        // The gift is settled at once: the host's beans read 20 and the call screen's receivedGift
        // matches, while the caller drops from 500 to 480.
        TestSupport.await(() -> "20".equals(server.store.user("834").get("beans").getAsString()) && "20".equals(call.receivedGift));
        assertEquals("480", server.store.user("833").get("diamond").getAsString());

        call.binding.onGoingEndBtn.performClick();
        // The end summary counts seconds and gift together. For example, 3 seconds give 5 × 3 + 20
        // = 35, shown as Deducted 35 Diamonds, and the caller ends at 500 − 35 = 465.
        int total = 5 * call.duration + 20;
        CallEndActivity summary = Robolectric.buildActivity(CallEndActivity.class, TestSupport.nextStarted(call)).setup().get();
        assertEquals("Deducted " + total + " Diamonds", ((TextView) summary.findViewById(R.id.callEndSpentCoins)).getText().toString());
        TestSupport.await(() -> String.valueOf(500 - total).equals(server.store.user("833").get("diamond").getAsString()));
        assertEquals(String.valueOf(total), server.store.user("834").get("beans").getAsString());
    }

    @Test
    public void runningOutOfDiamondsWarnsThenEndsTheCall() {
        BackendServer server = TestSupport.backend();
        ZegoOnGoingActivity call = answeredCall(server, "841", 12, "842");
        // 12 diamonds at 5 a second: two seconds are paid, then the warning and the grace time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // With 2 diamonds left, a third second cannot be paid. The flag is set and the warning
        // layout shows the low-balance text, and the call does not end at once.
        assertTrue(call.isDiamondEmpty);
        assertEquals(View.VISIBLE, call.binding.callEndWarningLayout.getVisibility());
        assertEquals(call.getString(R.string.calls_low_balance), call.binding.callEndWarningText.getText().toString());

        // Once CALL_CUT_TIMER passes, the screen ends itself. The summary carries isDiamondEmpty
        // and reports 10 spent (2 × 5), with 12 − 10 = 2 left on the backend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(call.CALL_CUT_TIMER));
        Intent summary = TestSupport.nextStarted(call);
        assertTrue(summary.getBooleanExtra("isDiamondEmpty", false));
        assertEquals("10", summary.getStringExtra("totalCoinSpend"));
        assertEquals("2", server.store.user("841").get("diamond").getAsString());
    }

    @Test
    public void fiveMinutesOfCallEarnTheRewardBonus() {
        BackendServer server = TestSupport.backend();
        ZegoOnGoingActivity call = answeredCall(server, "843", 5000, "844");
        // The bonus of 50 is saved before the reward timer fires; on top of 5000 it gives the 5050
        // checked below.
        call.prefsHelper.saveValue("bonus_diamond", "50");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(call.REWARD_TIMER));
        // The await looks for a dialog holding rewardTxt, so a dialog without that view does not
        // satisfy it.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rewardTxt) != null);
        assertEquals("5050", server.store.user("843").get("diamond").getAsString());
        TextView reward = ShadowDialog.getLatestDialog().findViewById(R.id.rewardTxt);
        assertEquals(call.getString(R.string.reward_diamond, 50), reward.getText().toString());
    }

    @Test
    public void freeCallUsesACardAndEndsAfterTheFreeMinute() {
        BackendServer server = TestSupport.backend();
        // The caller has 0 diamonds and 1 card, and the host has 0 as the last argument, so the
        // card is the only way this call is paid.
        ZegoOnGoingActivity call = answeredCall(Calls.user(server, "845", "0", 0, 1, 0), Calls.user(server, "846", "2", 0, 0, 0));
        // CALL_FREE_TIMER ends the call with no tap. The card moves from caller to host (1 to 0, 0
        // to 1), the row is marked free, and the caller's 0 diamonds are untouched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(call.CALL_FREE_TIMER));
        Intent summary = TestSupport.nextStarted(call);
        assertEquals(CallEndActivity.class.getName(), summary.getComponent().getClassName());
        TestSupport.await(() -> "ended".equals(server.store.table("calls").get(call.callLogId).get("status").getAsString()));
        assertEquals("free", server.store.table("calls").get(call.callLogId).get("call_service").getAsString());
        assertEquals("0", server.store.user("845").get("cards").getAsString());
        assertEquals("1", server.store.user("846").get("cards").getAsString());
        assertEquals("0", server.store.user("845").get("diamond").getAsString());
    }
}
