/*
 * Holds the views of the browsing-history page (the web page, its loading bar and the no-network
 * layout) as fields for WebViewHistoryFragment. The views are found by the fragment and passed to
 * the constructor, and getRoot returns the outer layout.
 */
package com.evtaza.connectworld.databinding;

import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of fragment_webview_history, as WebViewHistoryFragment finds them: the web page, its
 * loading bar, and the no-network layout with its picture and refresh button.
 */
public final class WebviewHistoryBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout emptyLyt;
    @NonNull
    public final LottieAnimationView noNetworkImg;
    @NonNull
    public final ProgressBar preloading;
    @NonNull
    public final AppCompatButton refreshBtn;
    @NonNull
    public final WebView webView;

    /**
     * Copies the six references as given. root and emptyLyt share a type, so swapping them at a
     * call site still compiles.
     */
    public WebviewHistoryBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout emptyLyt,
            @NonNull LottieAnimationView noNetworkImg, @NonNull ProgressBar preloading,
            @NonNull AppCompatButton refreshBtn, @NonNull WebView webView) {
        this.root = root;
        this.emptyLyt = emptyLyt;
        this.noNetworkImg = noNetworkImg;
        this.preloading = preloading;
        this.refreshBtn = refreshBtn;
        this.webView = webView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
