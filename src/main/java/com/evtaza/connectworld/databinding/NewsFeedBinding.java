/*
 * Holds the views of the news feed screen, looked up once by id so that callers reach each one as
 * a field instead of searching the view tree again. inflate builds the layout with no parent and
 * hands its root to the private constructor, which does every lookup. getRoot gives the activity
 * the view to show.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.milky.lite.R;
import com.evtaza.connectworld.utils.dragview.OnlineIncomingCall;
import com.evtaza.connectworld.utils.fixnow.FixNowLayout;

/**
 * Views of activity_news_feed (NewsFeedActivity): the post's title and address with close and
 * share buttons, the page and its loading bar, the incoming-call strip and the fix-now banner.
 */
public final class NewsFeedBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView postCloseBtn;
    @NonNull
    public final AppCompatImageView postShareBtn;
    @NonNull
    public final AppCompatTextView postUserName;
    @NonNull
    public final AppCompatTextView postUrl;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webview;
    @NonNull
    public final OnlineIncomingCall onlineIncomingLayot;
    @NonNull
    public final FixNowLayout fixNowLayout;

    /**
     * Private, so instances come only from inflate. The root must already hold the whole inflated
     * layout, because each field is read from it here and never refreshed.
     */
    private NewsFeedBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.postCloseBtn = rootView.findViewById(R.id.postCloseBtn);
        this.postShareBtn = rootView.findViewById(R.id.postShareBtn);
        this.postUserName = rootView.findViewById(R.id.postUserName);
        this.postUrl = rootView.findViewById(R.id.postUrl);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.webview = rootView.findViewById(R.id.webview);
        this.onlineIncomingLayot = rootView.findViewById(R.id.onlineIncomingLayot);
        this.fixNowLayout = rootView.findViewById(R.id.fixNowLayout);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsFeedBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes are not applied here and the
        // caller that adds the view (such as setContentView) sizes it. The cast needs the layout's
        // root to be a ConstraintLayout.
        return new NewsFeedBinding((ConstraintLayout) inflater.inflate(R.layout.activity_news_feed, null, false));
    }
}
