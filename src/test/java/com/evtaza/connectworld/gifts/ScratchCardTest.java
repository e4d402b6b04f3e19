/*
 * Checks the scratch-card offer that appears once the diamond-plans dialog is closed. It sets up a
 * billing test product and one 50-diamond card in the backend settings, with the offer enabled. A
 * male user with 10 diamonds logs in. The first claim is cancelled by the store and credits
 * nothing. After approveNextPurchase, the second claim raises the balance to 60, closes the offer,
 * clears the scratch_card_user pref and updates the home tab's balance chip.
 */
package com.evtaza.connectworld.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.billingclient.api.BillingClient;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.dialogfragment.ScratchDialogFragment;
import com.evtaza.connectworld.fragment.SearchTabFragment;
import com.evtaza.connectworld.utils.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.AccountApi;
import backend.BackendServer;

/** Closing the diamond plans offers the scratch card; its claim pays through Play. */
@RunWith(RobolectricTestRunner.class)
public class ScratchCardTest extends AppTest {

    @Test
    public void scratchCardCreditsItsDiamondsOnlyWhenPaid() {
        BackendServer server = TestSupport.backend();
        // Resets the billing test store so that it holds only the product added next.
        BillingClient.TestStore.reset();
        // The product id matches the card's sku, so the claim buys this product.
        BillingClient.TestStore.addProduct("inapp", "scratch_50", "₹9");
        JsonObject card = new JsonObject();
        card.addProperty("coin_purchase_plan_id", "s1");
        card.addProperty("plan_name", "Lucky Scratch");
        card.addProperty("cost", "9");
        card.addProperty("method", "1");
        card.addProperty("coins_count", "50");
        card.addProperty("gateway_v16", "0");
        card.addProperty("sku", "scratch_50");
        JsonArray cards = new JsonArray();
        cards.add(card);
        // The card and the scratch_card switch are added before logIn, because logIn copies the
        // backend settings into prefs at that moment.
        AccountApi.settingsRow(server).add("scratchcard", cards);
        AccountApi.settingsRow(server).addProperty("scratch_card", "enable");
        // At least one plan is needed, since openPlans waits for the plans list to show the item
        // at position 0.
        Gifts.plan(server, "p1", "diamond_100", "99", 100);
        AppPreferences prefs = Gifts.logIn(server, Gifts.user(server, "8501", "0", 10));
        NewMainActivity main = Gifts.main();

        // Closing the plans dialog is what brings up the scratch dialog, which is then read from
        // Utils.scratchDialog.
        Gifts.openPlans(main).getView().findViewById(R.id.closeBtn).performClick();
        TestSupport.await(() -> Utils.scratchDialog.isAdded() && Utils.scratchDialog.getView() != null);
        ScratchDialogFragment scratch = Utils.scratchDialog;
        assertEquals("Lucky Scratch", scratch.binding.scratchPlanName.getText().toString());

        // Unpaid: the store cancels, nothing is credited.
        scratch.binding.scratchClaimRewardBtn.performClick();
        TestSupport.await(() -> "You cancelled the purchase".equals(ShadowToast.getTextOfLatestToast()));
        // No purchase was approved, so the backend balance stays at the starting 10.
        assertEquals(10, Gifts.diamonds(server, "8501"));

        // Paid through the store's test hook: the offer's diamonds arrive and the offer closes.
        BillingClient.TestStore.approveNextPurchase();
        // After the cancel, the claim button is waited on until it is enabled again.
        TestSupport.await(() -> scratch.binding.scratchClaimRewardBtn.isEnabled());
        scratch.binding.scratchClaimRewardBtn.performClick();
        // Starting balance plus the card's coins_count: 10 + 50 = 60.
        Gifts.awaitDiamonds(server, "8501", 60);
        TestSupport.await(() -> !Utils.scratchDialog.isAdded());
        // The default passed is true, so reading false means the claim wrote the pref.
        assertFalse(prefs.getValue("scratch_card_user", true));
        // The home tab's balance chip shows the new balance.
        SearchTabFragment home = (SearchTabFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        TestSupport.await(() -> "60".contentEquals(home.coinsText.getText()));
    }
}
