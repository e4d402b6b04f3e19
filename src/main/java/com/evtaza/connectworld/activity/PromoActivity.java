/*
 * Shows an in-app promotion page whose URL and close-button setting come from the static
 * AppConstants.inAppPromo, which must be set before launch. Load progress drives a progress bar
 * and links stay in the WebView. A main-frame load error swaps the page for an empty layout, which
 * the refresh button undoes when a network is available. Closing the promo goes to login or to the
 * main screen, depending on the stored user_id. The page reloads on every resume and the WebView
 * is destroyed with the activity.
 */
package com.evtaza.connectworld.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.databinding.PromoBinding;
import com.evtaza.connectworld.model.SettingsModel;
import com.evtaza.connectworld.utils.AppUtils;

public class PromoActivity extends BaseCallActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PromoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        promo = AppConstants.inAppPromo;
        url = promo.getInapp_url();
        binding.promoWebview.setWebChromeClient(new PromoChromeClient());
        binding.promoWebview.setWebViewClient(new PromoWebViewClient());
        binding.promoWebview.setVerticalScrollBarEnabled(true);
        binding.promoWebview.getSettings().setLoadWithOverviewMode(true);
        binding.promoWebview.getSettings().setSupportZoom(true);
        binding.promoWebview.getSettings().setJavaScriptEnabled(true);
        binding.promoWebview.loadUrl(url);
        // Without the config flag the close button is gone, and back is the only way to leave the
        // screen.
        binding.promoCloseBtn.setVisibility(promo.isInapp_close_button() ? View.VISIBLE : View.GONE);
        binding.refreshBtn.setOnClickListener(this);
        binding.promoCloseBtn.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public class PromoChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is shown on each progress update and hidden only in onPageFinished.
            binding.prloading.setVisibility(View.VISIBLE);
            binding.prloading.setProgress(newProgress);
        }
    }

    public class PromoWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading here and returning true keeps followed links inside the promo WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.prloading.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This overload also fires for failed sub-resources, so only a main-frame failure
            // swaps the whole page for the empty layout.
            if (!request.isForMainFrame()) {
                return;
            }
            binding.promoWebview.setVisibility(View.GONE);
            binding.emptyLyt.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.promoCloseBtn) {
            String userID = prefs.getString("user_id");
            Intent i = null;
            // user_id is checked for the literal text null and for being empty. Either case goes
            // to login, and any other non-empty value goes to the main screen.
            if (userID.equals("null")) {
                i = new Intent(this, NewLoginActivity.class);
            } else if (userID.length() > 0) {
                i = new Intent(this, NewMainActivity.class);
            } else {
                i = new Intent(this, NewLoginActivity.class);
            }
            startActivity(i);
            // finish takes the promo off the back stack, so back from the next screen does not
            // return here.
            finish();
        } else if (id == R.id.refreshBtn) {
            // Retry hides the empty layout only when a network is reported. Otherwise the empty
            // layout stays and nothing loads.
            if (AppUtils.isNetworkAvailable(this)) {
                binding.emptyLyt.setVisibility(View.GONE);
                binding.promoWebview.setVisibility(View.VISIBLE);
                binding.promoWebview.loadUrl(url);
            } else {
                binding.emptyLyt.setVisibility(View.VISIBLE);
                binding.promoWebview.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy, while the binding field still holds it.
        binding.promoWebview.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first one straight after the loadUrl in
        // onCreate.
        binding.promoWebview.reload();
    }

    public PromoBinding binding;
    /**
     * Starts empty and is replaced in onCreate by the promo's URL, which the refresh button
     * reloads.
     */
    public String url = "";

    public SettingsModel.InAppPromo promo;
}
