/*
 * Hosts a JavaScript-enabled WebView in a full-width bottom sheet, with a progress animation and
 * an empty layout that replaces the page when the main document fails to load. The two inner
 * client classes read the outer binding, so they only work while the view made in onCreateView
 * exists. The retry button hands this fragment to NetworkRetryClickListener.
 */
package com.evtaza.connectworld.dialogfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.milky.lite.R;
import com.evtaza.connectworld.databinding.LiveRankBinding;

public class LiveRankBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Set in onAttach from the host activity.
     */
    public Activity activity;
    public LiveRankBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = LiveRankBinding.inflate(getLayoutInflater());
        // Each new view starts with the page shown and the empty layout hidden; onReceivedError
        // may swap them later.
        binding.webView.setVisibility(View.VISIBLE);
        binding.emptyLayout.setVisibility(View.GONE);

        binding.webView.setWebChromeClient(new LiveRankWebChromeClient());
        binding.webView.setWebViewClient(new LiveRankWebViewClient());
        binding.webView.setVerticalScrollBarEnabled(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.loadUrl(null);

        binding.refreshButton.setOnClickListener(new NetworkRetryClickListener(this));
        return binding.rootLayout;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog window exists by then; the sheet spans the screen
        // width and takes the height of its content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    public class LiveRankWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            binding.progressView.setVisibility(View.GONE);
            binding.progressView.pauseAnimation();

        }

        @Override
        @SuppressLint("NewApi")
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failures of sub-resources such as images or scripts are ignored, so only a failed
            // top-level page swaps in the empty layout.
            if (!request.isForMainFrame()) {
                return;
            }

            // show the empty/no-network layout instead of the page
            binding.webView.setVisibility(View.GONE);
            binding.progressView.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // keep navigation inside this WebView
            view.loadUrl(url);
            // Returning true stops WebView's default handling of the URL, so the loadUrl call
            // above is what carries the navigation on.
            return true;
        }
    }

    public class LiveRankWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Every progress update makes the view visible, rewinds it to 0 and replays the
            // animation, so it keeps restarting until onPageFinished hides it.
            binding.progressView    .setVisibility(View.VISIBLE);
            binding.progressView.setProgress(0f);
            binding.progressView.playAnimation();
        }
    }
}
