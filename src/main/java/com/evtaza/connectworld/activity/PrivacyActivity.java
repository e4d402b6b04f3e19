/*
 * Shows the web page named by the URL extra in a WebView and logs an analytics event on open.
 * Links load in place and a progress bar follows each load from start to finish. Swipe-to-refresh
 * reloads the original URL, and back steps through the page history before leaving.
 */
package com.evtaza.connectworld.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.milky.lite.R;
import com.evtaza.connectworld.base.BaseCallActivity;

public class PrivacyActivity extends BaseCallActivity {

    public WebView webView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        setFirebaseEvent(prefs.getString("user_id"), "event_privacy_activity");

        webView = findViewById(R.id.webView);
        swipeRefresh = findViewById(R.id.webSwipeRefresh);
        progressBar = findViewById(R.id.webProgressBar);

        url = getIntent().getStringExtra("URL");

        webView.setWebViewClient(new PrivacyWebViewClient());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Update the progress bar while the WebView is loading
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
            }
        });

        // Set swipe-to-refresh listener
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reload the web page with the URL when the swipe-to-refresh gesture is detected
                webView.loadUrl(url);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and leaves the screen only when there is no earlier
        // page.
        if (webView.canGoBack()) {
            webView.goBack();
        }else{
            super.onBackPressed();
        }
    }

    // WebViewClient to handle page navigation
    public class PrivacyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading here and returning true keeps followed links inside this WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Show the progress bar when the page starts loading
            progressBar.setVisibility(View.VISIBLE);
            // Progress is reset to 0 so the bar does not start from the previous page's value.
            progressBar.setProgress(0);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This is the only place the refresh spinner is cleared, so every swipe stays visible
            // until a page finishes.
            swipeRefresh.setRefreshing(false);
            // Hide the progress bar when the page finishes loading
            progressBar.setVisibility(View.GONE);
            // Setting 100 after hiding leaves the bar full, but onPageStarted resets it to 0
            // before it is shown again.
            progressBar.setProgress(100);
        }
    }
}
