/*
 * Shows a web page in a bottom sheet dialog, with a progress bar while it loads and an empty
 * layout with a refresh button when it cannot load. The url must be set through setUrl before the
 * view is created, because onCreateView binds the views and loads it at once. The refresh listener
 * later reloads the same field. The inner web clients update the shared binding: progress reports
 * show and fill the bar, a finished page hides it, and a main-frame error swaps the WebView for
 * the empty layout.
 */
package com.evtaza.connectworld.luckynumber.History;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.milky.lite.R;
import com.evtaza.connectworld.databinding.WebviewHistoryBinding;

public class WebViewHistoryFragment extends BottomSheetDialogFragment {

    public WebviewHistoryBinding binding;
    public String url;
    /**
     * Logs the url under the "check_web" tag and stores it. A page already showing is not
     * reloaded; only a later view creation or a refresh click uses the new value.
     */
    public void setUrl(String url){
        Log.e("check_web","webviewurl "+url);
        this.url = url;
    }
    /**
     * Set in onAttach and used by the refresh listener to reach the connectivity service.
     */
    public Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sheet takes the full screen width while its height follows the content.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the root's XML layout params are not resolved against the
        // container.
        View rootView = getLayoutInflater().inflate(R.layout.fragment_webview_history, null, false);

        // i tracks the id being looked up, so the exception at the end names the first view that
        // was missing.
        int i = R.id.emptyLyt;
        ConstraintLayout viewById = rootView.findViewById(R.id.emptyLyt);
        if (viewById != null) {
            i = R.id.noNetworkImg;
            LottieAnimationView imageView = rootView.findViewById(R.id.noNetworkImg);
            if (imageView != null) {
                i = R.id.preloading;
                ProgressBar progressBar = rootView.findViewById(R.id.preloading);
                if (progressBar != null) {
                    i = R.id.refreshBtn;
                    AppCompatButton refreshBtn = rootView.findViewById(R.id.refreshBtn);
                    if (refreshBtn != null) {
                        i = R.id.webView;
                        WebView webView = rootView.findViewById(R.id.webView);
                        if (webView != null) {
                            binding = new WebviewHistoryBinding((ConstraintLayout) rootView, viewById,
                                                                imageView,
                                                                progressBar, refreshBtn, webView
                            );
                            // initView must run after binding is assigned, because it reaches
                            // every view through it.
                            initView();
                            return binding.root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the tracked id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    void initView() {
        binding.webView.setVisibility(View.VISIBLE);
        binding.emptyLyt.setVisibility(View.GONE);
        binding.webView.setWebChromeClient(new HistoryChromeClient());
        binding.webView.setWebViewClient(new HistoryWebViewClient());
        binding.webView.setVerticalScrollBarEnabled(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Loads whatever url setUrl stored before this view was created.
        binding.webView.loadUrl(url);
        binding.refreshBtn.setOnClickListener(new RefreshClickListener(this));
    }
    public class HistoryWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation loads in this same WebView. Returning true tells the WebView that
            // the request has been handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the bar once the page finishes; onProgressChanged shows it again on the next
            // load.
            binding.preloading.setVisibility(View.GONE);
        }

        @SuppressLint("NewApi")
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This overload is also called for failing subresources, so only a main-frame error
            // hides the page behind the empty layout.
            if (!request.isForMainFrame()) {
                return;
            }
            binding.webView.setVisibility(View.GONE);
            binding.emptyLyt.setVisibility(View.VISIBLE);
        }
    }

    public class HistoryChromeClient extends WebChromeClient {
        // 获取网页加载的进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // Visibility is set on every report, so the bar reappears for reloads after
            // onPageFinished has hidden it.
            binding.preloading.setVisibility(View.VISIBLE);
            binding.preloading.setProgress(newProgress);
        }
    }
}
