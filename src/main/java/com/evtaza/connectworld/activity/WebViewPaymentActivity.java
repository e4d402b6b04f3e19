/*
 * Opens a payment page from the "weburl" extra and keeps the chosen plan from the "model" extra.
 * After each finished http or https page it reads the URL's "payment" query value. "success"
 * finishes with RESULT_OK, the order id and the plan, and "failed" finishes with RESULT_CANCELED
 * and the plan. Links with any other scheme are decoded and handed to outside apps. While open,
 * the screen runs the same incoming-call list, status banner and EventBus registration pattern as
 * the general web screen.
 */
package com.evtaza.connectworld.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evtaza.connectworld.AppGlobals;
import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.databinding.WebViewActivityBinding;
import com.evtaza.connectworld.enumclass.LiveRoomType;
import com.evtaza.connectworld.eventbus.LiveEventData;
import com.evtaza.connectworld.listener.CallDetailsListener;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.model.DiamondsPlanModel;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.zego.view.activity.ZegoOnGoingActivity;
import com.evtaza.connectworld.zego.view.listener.ZegoListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("StaticFieldLeak")
public class WebViewPaymentActivity extends BaseCallActivity implements CallDetailsListener, ZegoListener {
    public String pageTitle = "", webUrl = "";
    public Activity activity;
    public WebViewActivityBinding binding;
    /**
     * Parcelled plan from the launching intent. finishWithResult puts it into the result on both
     * the success and the failure path.
     */
    public DiamondsPlanModel.planBean selectedPlan;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebViewActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;

        Intent intent = getIntent();
        pageTitle = intent.getStringExtra("title");
        webUrl = intent.getStringExtra("weburl");
        // This is null if the caller sent no "model" extra.
        selectedPlan = intent.getParcelableExtra("model");

        binding.webView.setVisibility(View.VISIBLE);
        binding.emptyLayout.setVisibility(View.GONE);

        if (pageTitle != null && !pageTitle.equalsIgnoreCase("")) {
            binding.titleText.setText(pageTitle);
        }

        // Unlike WebViewActivity, no JavaScript interface is added here.
        binding.webView.setWebChromeClient(new PaymentChromeClient());
        binding.webView.setWebViewClient(new PaymentWebViewClient());

        binding.webView.setVerticalScrollBarEnabled(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.loadUrl(webUrl);

        binding.backArrow.setOnClickListener(new PaymentBackClickListener(this));
        binding.refreshButton.setOnClickListener(new ConnectivityCheckClickListener(this));

        binding.fixNowLayout.setListener(zegoLiveViewModel);
    }

    @Override
    public void onCallAction(CallDetailsModel callDetailsModel) {
        // If the shared AppGlobals.callDetails list is empty, the call list is hidden before the
        // status check.
        if (AppGlobals.callDetails.size() == 0) {
            if (binding.onlineIncomingLayout.getVisibility() == View.VISIBLE) {
                binding.onlineIncomingLayout.setVisibility(View.GONE);
            }
        }

        Utils.checkCallStatusOnce(WebViewPaymentActivity.this, callDetailsModel.getCall_log_key(), callDetailsModel, zegoLiveViewModel, this);
    }

    @Override
    public void onCallInfo(CallDetailsModel callDetailsModel) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows the list, then removes a missed call (hiding the list once AppGlobals.callDetails is
     * empty) or adds any other call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallListEvent(CallDetailsModel event) {
        if (binding.onlineIncomingLayout.getVisibility() != View.VISIBLE) {
            binding.onlineIncomingLayout.setVisibility(View.VISIBLE);
        }
        if (event.isMissedCallStatus()) {
            binding.onlineIncomingLayout.removeCall(event);
            if (AppGlobals.callDetails.size() == 0) {
                if (binding.onlineIncomingLayout.getVisibility() == View.VISIBLE) {
                    binding.onlineIncomingLayout.setVisibility(View.GONE);
                }
            }
        } else {
            binding.onlineIncomingLayout.addCall(AppGlobals.callDetails, event, this, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.webView.destroy();
        // Registration made in onStart lasts through stops until here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusTrigger(LiveEventData event) {

        // The userId field carries a status name here. ONLINE hides the banner, and anything else
        // shows it.
        if ("user_status".equals(event.message)) {
            if (event.userId.equals(LiveRoomType.ONLINE.name())) {
                binding.fixNowLayout.setVisibility(View.GONE);
            } else {
                binding.fixNowLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onJoinFailed() {

    }

    @Override
    public void onJoinSuccess(String roomId) {

    }

    @Override
    public void onOnlineCallJoinSuccess(CallDetailsModel model) {
        // Records the accept, then clears the task so the ongoing-call screen starts fresh.
        updateRealTimeCallAttenStatus("call_accept", model.getCall_log_key());
        Intent intent = new Intent(this, ZegoOnGoingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from", "online_call");
        intent.putExtra("model", model);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.onlineIncomingLayout.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading fires onPageFinished again for the current URL. So if that URL already carries
        // payment=success or failed, for example after returning from an outside payment app, the
        // result is delivered on resume.
        binding.webView.reload();
        CallPresenceHelper.bindIncomingCallLayout(binding.onlineIncomingLayout, this, prefs.getString("user_type"), this);
        CallPresenceHelper.observeIncomingCalls(this, zegoLiveViewModel);
        CallPresenceHelper.updateFixNowLayout(binding.fixNowLayout, prefs.getString("user_type"));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Sets AppGlobals.isFirstLaunch before finishing. With the flag true it returns RESULT_OK with
     * the order id under "result" and "scartchCard" as false. With false it returns
     * RESULT_CANCELED without "result". The plan is attached in both cases.
     */
    public static void finishWithResult(final WebViewPaymentActivity webViewPaymentActivity, String s, boolean isScartchCard) {
        AppGlobals.isFirstLaunch = true;
        Intent i = new Intent();
        i.putExtra("model", webViewPaymentActivity.selectedPlan);
        if (isScartchCard) {
            i.putExtra("result", s);
            i.putExtra("scartchCard", false);
            webViewPaymentActivity.setResult(RESULT_OK, i);
        } else {
            webViewPaymentActivity.setResult(RESULT_CANCELED, i);
        }
        webViewPaymentActivity.finish();
    }

    public class PaymentWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Uri uri = Uri.parse(url);
            try {
                // Pages with other schemes, such as about:blank after an error, are skipped, so
                // they never produce a result.
                if (uri.getScheme().equals("http") || uri.getScheme().equals("https")) {
                    Log.e("Check_web_pay", "url " + url);
                    Log.e("Check_web_pay", "url Payment " + uri.getQueryParameter("payment"));

                    // Example: a finished URL with "?payment=success&order_id=77" finishes with
                    // RESULT_OK and result "77". Any other payment value, or none, just reveals
                    // the page.
                    if ("success".equals(uri.getQueryParameter("payment"))) {
                        finishWithResult(WebViewPaymentActivity.this, uri.getQueryParameter("order_id"), true);
                    } else if ("failed".equals(uri.getQueryParameter("payment"))) {
                        finishWithResult(WebViewPaymentActivity.this, uri.getQueryParameter("order_id"), false);
                    }
                    binding.progressBar.setVisibility(View.GONE);
                    binding.webView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Any exception thrown here is recorded to Crashlytics instead of crashing,
                // including the one raised when a URL has no scheme.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        @SuppressLint("NewApi")                    // Call when error happen while load webpage(like internet fail etc.)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (!request.isForMainFrame()) {
                return;
            }
            // Replaces the failed document before the view is hidden. The resulting about: load is
            // ignored by onPageFinished's scheme check.
            view.loadUrl("about:blank");
            binding.progressBar.setVisibility(View.GONE);
            binding.webView.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            // Non-web schemes are percent-decoded (for example %40 becomes @) and sent as
            // ACTION_VIEW. Any failure to start an activity shows the toast.
            if (!uri.getScheme().equals("http") && !uri.getScheme().equals("https")) {
                try {
                    String decodeUrl = Uri.decode(url);
                    Intent upiIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(decodeUrl));
                    startActivity(upiIntent);
                } catch (Exception e) {
                    Toast.makeText(activity, "This UPI app not available!", Toast.LENGTH_SHORT).show();
                }
            } else {
                view.loadUrl(url);
            }
            // Always true, so web links load through the explicit loadUrl and other schemes never
            // load inside the WebView.
            return true;
        }
    }

    public class PaymentChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Visible under 100 percent and hidden at 100. onPageFinished and onReceivedError also
            // hide it.
            binding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            binding.progressBar.setProgress(newProgress);
        }
    }
}
