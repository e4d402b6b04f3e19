/*
 * The plans page's subscription entry opens a sheet with one page per configured plan, and each
 * page's buy button goes through the billing client's test store. The test registers two
 * subscription products in the store and stores the matching plans in the settings row. It logs in
 * a user holding 10 diamonds. By default the store cancels purchases, so the first tap sends
 * nothing. After approveNextPurchase, the Gold plan credits 700 diamonds and records one payment.
 * After a reset the products are gone, so a tap only shows the sheet's SKU message. Both dialogs
 * are closed at the end.
 */
package com.evtaza.connectworld.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.dialogfragment.DiamondPlanDialog;
import com.evtaza.connectworld.dialogfragment.SubscriptionDialogFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.AccountApi;
import backend.BackendServer;

/** The plans page's subscription entry opens the host subscription sheet; a plan's tap buys it through Play. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest extends AppTest {

    /**
     * A plan entry as the settings row carries it. Every field is a string, and each plan lasts a
     * count of "1".
     */
    static JsonObject subscription(String sku, String name, int diamonds) {
        JsonObject plan = new JsonObject();
        plan.addProperty("subscription_sku_id", sku);
        plan.addProperty("subscription_plan_name", name);
        plan.addProperty("subscription_duration_count", "1");
        plan.addProperty("subscription_diamond_count", String.valueOf(diamonds));
        return plan;
    }

    /** The sheet paged to this plan's page; returns the page. */
    static View page(SubscriptionDialogFragment sheet, int page) {
        // Changing the page without smooth scrolling lets the page's view be bound without waiting
        // for an animation.
        sheet.binding.viewPager.setCurrentItem(page, false);
        // ViewPager2 keeps its pages in an internal RecyclerView, which is its first child.
        RecyclerView pages = (RecyclerView) sheet.binding.viewPager.getChildAt(0);
        TestSupport.await(() -> pages.findViewHolderForAdapterPosition(page) != null);
        return pages.findViewHolderForAdapterPosition(page).itemView;
    }

    @Test
    public void cancelledPlanSendsNothingApprovedOneReachesTheServerAndAnUnknownSkuIsReported() {
        BackendServer server = TestSupport.backend();
        // The reset clears products and purchase state left over from other tests before this
        // test's products are added.
        BillingClient.TestStore.reset();
        BillingClient.TestStore.addProduct("subs", "sub_silver", "₹149");
        BillingClient.TestStore.addProduct("subs", "sub_gold", "₹299");
        JsonArray plans = new JsonArray();
        plans.add(subscription("sub_silver", "Silver", 300));
        plans.add(subscription("sub_gold", "Gold", 700));
        // The plan SKUs here must match the product ids added to the test store, or the lookup
        // fails as in the last case.
        AccountApi.settingsRow(server).add("subscription_details", plans);
        Gifts.plan(server, "p1", "diamond_100", "99", 100);
        Gifts.logIn(server, Gifts.user(server, "8601", "0", 10));
        NewMainActivity main = Gifts.main();

        DiamondPlanDialog plansPage = Gifts.openPlans(main);
        View entry = plansPage.getView().findViewById(R.id.subscriptionBtn);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        TestSupport.await(() -> main.getSupportFragmentManager().findFragmentByTag(SubscriptionDialogFragment.TAG) != null
                && main.getSupportFragmentManager().findFragmentByTag(SubscriptionDialogFragment.TAG).getView() != null);
        SubscriptionDialogFragment sheet = (SubscriptionDialogFragment) main.getSupportFragmentManager().findFragmentByTag(SubscriptionDialogFragment.TAG);
        // Two plans in the settings row give two pages.
        assertEquals(2, sheet.binding.viewPager.getAdapter().getItemCount());

        // Unpaid: the store cancels the first plan; nothing is sent to the server.
        assertEquals("Silver", ((TextView) page(sheet, 0).findViewById(R.id.sub_head)).getText().toString());
        page(sheet, 0).findViewById(R.id.purchase_btn).performClick();
        TestSupport.await(() -> "You cancelled the purchase".equals(ShadowToast.getTextOfLatestToast()));
        // A cancelled purchase must not reach the payments table.
        assertTrue(server.store.table("payments").isEmpty());

        // Paid through the store's test hook: the second plan is consumed and google_inapp_purchase.php credits it.
        BillingClient.TestStore.approveNextPurchase();
        assertEquals("Gold", ((TextView) page(sheet, 1).findViewById(R.id.sub_head)).getText().toString());
        page(sheet, 1).findViewById(R.id.purchase_btn).performClick();
        // The user's 10 diamonds plus Gold's 700 gives 710.
        Gifts.awaitDiamonds(server, "8601", 710);
        assertEquals(1, server.store.table("payments").size());

        // A plan whose SKU the store no longer offers: the sheet's own message, nothing launched.
        BillingClient.TestStore.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the button's double-tap guard
        page(sheet, 0).findViewById(R.id.purchase_btn).performClick();
        TestSupport.await(() -> "skuDetails is empty onSkuDetailsResponse".equals(ShadowToast.getTextOfLatestToast()));
        // Still one payment: the failed lookup launched no purchase.
        assertEquals(1, server.store.table("payments").size());
        // Both sheets close: the shared plans page stays free for the next test.
        sheet.binding.iconImage.performClick();
        plansPage.getView().findViewById(R.id.closeBtn).performClick();
        // Closing the sheet's icon and the plans page's close button must both finish before the
        // test ends.
        TestSupport.await(() -> !sheet.isAdded() && !plansPage.isAdded());
    }
}
