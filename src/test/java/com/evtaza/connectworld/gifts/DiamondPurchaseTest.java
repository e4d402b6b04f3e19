package com.evtaza.connectworld.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.cashfree.pg.CFPaymentService;
import com.cashfree.pg.ui.web_checkout.CFPaymentActivity;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.activity.WebViewPaymentActivity;
import com.evtaza.connectworld.dialogfragment.DiamondPlanDialog;
import com.evtaza.connectworld.dialogfragment.PaymentDialogFragment;
import com.evtaza.connectworld.fragment.SearchTabFragment;
import com.evtaza.connectworld.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.milky.lite.R;
import com.razorpay.Checkout;
import com.razorpay.RazorpayClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.AccountApi;
import backend.BackendServer;

/** The balance chip opens the plans, a plan opens the payment sheet, its gateways pay (or not), a failure leaves a reminder. */
@RunWith(RobolectricTestRunner.class)
public class DiamondPurchaseTest extends AppTest {

    /** Main screen of a logged-in male user; the home tab's balance chip opens the plans, the first plan the payment sheet. */
    static PaymentDialogFragment openPayment(BackendServer server, String userId, int diamonds) {
        Gifts.plan(server, "p1", "diamond_100", "99", 100);
        Gifts.logIn(server, Gifts.user(server, userId, "0", diamonds));
        NewMainActivity main = Gifts.main();
        Utils.detectCountry(main); // as the splash does, from an Indian network
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo()); // the phone plays the app's sounds
        RecyclerView plans = Gifts.openPlans(main).getView().findViewById(R.id.diamondRecycler);
        plans.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.await(() -> main.getSupportFragmentManager().findFragmentByTag(PaymentDialogFragment.TAG) != null
                && Utils.paymentDialog.getView() != null);
        return Utils.paymentDialog;
    }

    static void tap(PaymentDialogFragment payment, int option) {
        payment.getView().findViewById(option).performClick();
    }

    /** The payment failed: the contact-admin sheet opens; it is closed again. */
    static void awaitFailure() {
        TestSupport.await(() -> Utils.contactAdminDialog.isAdded());
        Utils.contactAdminDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cancelledPlayPurchaseAddsNothingAndAnApprovedOneCreditsThePlan() {
        BackendServer server = TestSupport.backend();
        BillingClient.TestStore.reset();
        BillingClient.TestStore.addProduct("inapp", "diamond_100", "₹99");
        PaymentDialogFragment payment = openPayment(server, "8101", 20);
        assertEquals("100 Diamonds", payment.planNameText.getText().toString());

        // Unpaid: the store cancels; nothing is credited and the contact-admin sheet opens.
        payment.getView().findViewById(R.id.payGooglePlay).performClick();
        awaitFailure();
        assertEquals(20, Gifts.diamonds(server, "8101"));
        assertTrue(server.store.table("payments").isEmpty());
        // A reminder of the unpaid plan is set for later; when it fires it is posted as a notification.
        ShadowAlarmManager alarms = shadowOf(payment.requireActivity().getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = payment.requireActivity().getSystemService(NotificationManager.class);
        assertEquals("paymentNotify", shadowOf(notifications).getNotification("PAY_FAIL", 200).getChannelId());

        // Paid through the store's test hook: google_inapp_purchase.php credits the plan once.
        BillingClient.TestStore.approveNextPurchase();
        payment.getView().findViewById(R.id.payGooglePlay).performClick();
        Gifts.awaitDiamonds(server, "8101", 120);
        TestSupport.await(() -> "120".equals(payment.sessionManager.getStringValue("diamond")));
        // The session's events, ending in the payment, are sent to tracking.php.
        TestSupport.await(() -> server.store.table("tracking").values().stream()
                .anyMatch(row -> row.get("track_value").getAsString().contains("pay_suc")));
    }

    /** The settings turn these payment-page options on (India only) and give Razorpay's key pair. */
    static void gateways(BackendServer server, String... options) {
        JsonObject page = new JsonObject();
        for (String option : options) page.addProperty(option, "1");
        JsonObject key = new JsonObject();
        key.addProperty("razorpay_production_key_id", "rzp_live_key");
        key.addProperty("razorpay_production_key_secret", "secret");
        JsonObject settings = AccountApi.settingsRow(server);
        settings.add("paymentPage", new Gson().toJsonTree(List.of(page)));
        settings.add("razorpay_credentials", new Gson().toJsonTree(List.of(key)));
        settings.addProperty("cashfree_credential_id", "cf_app_77");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setNetworkCountryIso("in");
    }

    /** A purchase was credited once: the server's and the stored balance, and the session's events reached tracking.php. */
    static void awaitCredited(BackendServer server, PaymentDialogFragment payment, String userId, long diamonds, int payments) {
        Gifts.awaitDiamonds(server, userId, diamonds);
        TestSupport.await(() -> String.valueOf(diamonds).equals(payment.sessionManager.getStringValue("diamond")));
        assertEquals(payments, server.store.table("payments").size());
        TestSupport.await(() -> server.store.table("tracking").values().stream()
                .anyMatch(row -> row.get("track_value").getAsString().contains("pay_suc")));
    }

    @Test
    public void razorpayCancelledCreditsNothingAndApprovedCreditsOnceThoughTheSheetWasClosed() {
        BackendServer server = TestSupport.backend();
        gateways(server, "razor_pay_upi");
        PaymentDialogFragment payment = openPayment(server, "8102", 0);
        NewMainActivity main = (NewMainActivity) payment.requireActivity();

        // The order is made, the checkout is cancelled: the failure follow-up, nothing credited.
        RazorpayClient.setNextOrderId("order_rzp_1");
        tap(payment, R.id.payRazorpay);
        awaitFailure();
        assertEquals(0, Gifts.diamonds(server, "8102"));

        // Approved through the checkout's test hook, the sheet closed while the order is made:
        // diamond_purchase.php credits the plan once and the success follow-up asks for the number.
        RazorpayClient.setNextOrderId("order_rzp_2");
        Checkout.approveNextPayment("pay_approved_1");
        tap(payment, R.id.payRazorpay);
        tap(payment, R.id.paymentCloseBtn);
        awaitCredited(server, payment, "8102", 100, 1);
        TestSupport.await(() -> Utils.phoneDialog.getView() != null);
        Utils.phoneDialog.binding.phoneInput.setText("9876543210");
        Utils.phoneDialog.binding.phoneNextBtn.performClick();
        // The number is kept, the success dialog closes to the home tab, whose chip shows the balance.
        TestSupport.await(() -> Utils.rechargeDialog.getView() != null);
        Utils.rechargeDialog.getView().findViewById(R.id.successCloseBtn).performClick();
        TestSupport.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SearchTabFragment
                && "100".contentEquals(((SearchTabFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).coinsText.getText()));
    }

    @Test
    public void cashfreeAndStepToPayUnpaidCreditNothingAndAnApprovedCashfreePaymentCredits() {
        BackendServer server = TestSupport.backend();
        gateways(server, "cashfree_upi", "steptopay_gpay_upi");
        PaymentDialogFragment payment = openPayment(server, "8105", 0);
        Activity main = payment.requireActivity();

        // cash_free_order.php gives the token; the checkout, for the settings' Cashfree app id,
        // ends cancelled (request 9919): the failure follow-up.
        tap(payment, R.id.payCashfree);
        Intent checkout = finishCashfree(main);
        assertEquals("cf_app_77", checkout.getStringExtra("appId"));
        awaitFailure();
        // Step-to-pay: s2p.php's link opens Google Pay; the payment-status node stays unpaid.
        tap(payment, R.id.payGpay);
        TestSupport.await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        assertTrue(shadowOf(main).getNextStartedActivityForResult().intent.getDataString().startsWith("tez://upi/pay"));
        assertEquals(0, Gifts.diamonds(server, "8105"));
        assertTrue(server.store.table("payments").isEmpty());

        // Approved through the checkout's test hook: diamond_purchase.php credits the plan once.
        CFPaymentService.approveNextPayment("cf_ref_1");
        tap(payment, R.id.payCashfree);
        finishCashfree(main);
        awaitCredited(server, payment, "8105", 100, 1);
        TestSupport.await(() -> Utils.phoneDialog.isAdded());
    }

    /** The Cashfree checkout the sheet started runs and gives its result back to the main screen. */
    static Intent finishCashfree(Activity main) {
        TestSupport.await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent checkout = shadowOf(main).getNextStartedActivityForResult().intent;
        CFPaymentActivity cashfree = Robolectric.buildActivity(CFPaymentActivity.class, checkout).setup().get();
        shadowOf(main).receiveResult(checkout, shadowOf(cashfree).getResultCode(), shadowOf(cashfree).getResultIntent());
        return checkout;
    }

    @Test
    public void specialOfferPageSuccessReloadsTheBalanceAndFailureGetsTheFollowUp() {
        BackendServer server = TestSupport.backend();
        Gifts.plan(server, "p7", "diamond_250", "199", 250);
        JsonObject offer = new JsonObject();
        offer.addProperty("banner_url", "https://offer.example/banner.png");
        offer.addProperty("payment_url", "https://offer.example/pay");
        AccountApi.settingsRow(server).add("special_offer_details", offer);
        AccountApi.settingsRow(server).addProperty("special_offer", "enable");
        JsonObject user = Gifts.user(server, "8106", "0", 5);
        user.addProperty("energy", "3");
        Gifts.logIn(server, user);
        NewMainActivity main = Gifts.main();

        // The plans' banner opens the offer page for the chosen plan (request 116).
        DiamondPlanDialog plans = Gifts.openPlans(main);
        assertEquals(View.GONE, plans.getView().findViewById(R.id.subscriptionBtn).getVisibility()); // no subscription plans
        plans.getView().findViewById(R.id.specialOfferBannerImg).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(116, started.requestCode);
        assertEquals("p7", Uri.parse(started.intent.getStringExtra("weburl")).getQueryParameter("plan_id"));
        assertEquals("/pay", Uri.parse(started.intent.getStringExtra("weburl")).getPath());
        // A failed offer payment gets the failure follow-up of the other gateways.
        finishOfferPage(main, started, "failed");
        awaitFailure();

        // The page's server credits the offer; the page ends on its success address: the balance
        // is reloaded and the success follow-up asks for the number.
        plans.getView().findViewById(R.id.specialOfferBannerImg).performClick();
        user.addProperty("diamond", "255");
        finishOfferPage(main, shadowOf(main).getNextStartedActivityForResult(), "success");
        TestSupport.await(() -> "255".equals(AppPreferences.getInstance(main).getStringValue("diamond")));
        TestSupport.await(() -> Utils.phoneDialog.isAdded());
    }

    /** The offer page loads its address with payment=success or failed and hands its result back. */
    static void finishOfferPage(Activity main, ShadowActivity.IntentForResult started, String result) {
        WebViewPaymentActivity web = Robolectric.buildActivity(WebViewPaymentActivity.class, started.intent).setup().get();
        web.binding.webView.getWebViewClient().onPageFinished(web.binding.webView,
                "https://offer.example/pay/done?payment=" + result + "&order_id=o1");
        shadowOf(main).receiveResult(started.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
    }

    @Test
    public void webPaymentPageThatReportsFailureAddsNothing() {
        BackendServer server = TestSupport.backend();
        JsonObject page = new JsonObject();
        page.addProperty("web_payment", "1");
        page.addProperty("web_payment_url", "https://pay.example/offer");
        AccountApi.settingsRow(server).add("paymentPage", new Gson().toJsonTree(List.of(page)));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setNetworkCountryIso("in");
        PaymentDialogFragment payment = openPayment(server, "8103", 0);
        Activity main = payment.requireActivity();

        // The web option opens the payment page for this user and plan (request 116).
        tap(payment, R.id.payWeb);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(116, started.requestCode);
        Uri url = Uri.parse(started.intent.getStringExtra("weburl"));
        assertEquals("8103", url.getQueryParameter("user_id"));
        assertEquals("p1", url.getQueryParameter("plan_id"));
        WebViewPaymentActivity web = Robolectric.buildActivity(WebViewPaymentActivity.class, started.intent).setup().get();

        // The page ends on its failure address: the result goes back cancelled, nothing is credited.
        web.binding.webView.getWebViewClient().onPageFinished(web.binding.webView, url.buildUpon()
                .appendQueryParameter("payment", "failed").appendQueryParameter("order_id", "o1").build().toString());
        assertTrue(web.isFinishing());
        shadowOf(main).receiveResult(started.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertTrue(ShadowToast.showedToast("Payment Failed"));
        awaitFailure();
        assertEquals(0, Gifts.diamonds(server, "8103"));
        payment.dismiss(); // the shared payment sheet stays free for the next test
        TestSupport.await(() -> !payment.isAdded());
    }
}
