/*
 * Binds the rank sheet's views. inflate inflates the layout detached, optionally attaches it, then
 * calls bind. bind looks up four views in a fixed order and builds the binding only when all four
 * are found; otherwise it throws NullPointerException naming the first missing one.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.milky.lite.R;

/**
 * Views of the live rank sheet, layout live_rank_sheet: the rank web page, its loading animation,
 * and the empty state with its refresh button.
 */
public final class LiveRankBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final WebView webView;
    @NonNull
    public final LottieAnimationView progressView;
    @NonNull
    public final ConstraintLayout emptyLayout;
    /** The same empty state, under the name NetworkRetryClickListener uses. */
    @NonNull
    public final ConstraintLayout errorLayout;
    @NonNull
    public final AppCompatButton refreshButton;

    private LiveRankBinding(@NonNull ConstraintLayout rootLayout, @NonNull WebView webView,
            @NonNull LottieAnimationView progressView, @NonNull ConstraintLayout emptyLayout,
            @NonNull AppCompatButton refreshButton) {
        this.rootLayout = rootLayout;
        this.webView = webView;
        this.progressView = progressView;
        this.emptyLayout = emptyLayout;
        // errorLayout is the same object as emptyLayout, so showing or hiding it under either name
        // changes the one empty-state view.
        this.errorLayout = emptyLayout;
        this.refreshButton = refreshButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LiveRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root comes back unattached and the caller adds it
        // where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_rank_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRankBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, so at the throw it names the lookup that failed.
        // For example, if the web view is found but the progress view is not, id is
        // liveRankProgress.
        int id = R.id.liveRankWebView;
        WebView webView = rootView.findViewById(id);
        if (webView != null) {
            id = R.id.liveRankProgress;
            LottieAnimationView progressView = rootView.findViewById(id);
            if (progressView != null) {
                id = R.id.liveRankEmptyLayout;
                ConstraintLayout emptyLayout = rootView.findViewById(id);
                if (emptyLayout != null) {
                    id = R.id.liveRankRefreshBtn;
                    AppCompatButton refreshButton = rootView.findViewById(id);
                    if (refreshButton != null) {
                        // The root is cast only after every lookup succeeds; a root that is not a
                        // ConstraintLayout throws ClassCastException here.
                        return new LiveRankBinding((ConstraintLayout) rootView, webView, progressView, emptyLayout, refreshButton);
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
