/*
 * Binds the web view screen's layout into typed fields and checks that each required view exists.
 * inflate builds the layout without a parent and passes the root to bind. bind finds every view
 * through find and then calls the private constructor, and getRoot returns the root for
 * setContentView. A layout missing any of the eight child ids makes bind throw, rather than
 * yielding a binding with null fields.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtaza.connectworld.utils.dragview.OnlineIncomingCall;
import com.evtaza.connectworld.utils.fixnow.FixNowLayout;
import com.milky.lite.R;

/**
 * Views of web_view_activity, as WebViewActivity and WebViewTicketActivity use them: the title bar
 * (back arrow, title), the page with its loading bar, the offline layout with its refresh button,
 * the host's fix-now bar and the incoming online-call overlay.
 */
public final class WebViewActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView backArrow;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;
    @NonNull
    public final ConstraintLayout emptyLayout;
    @NonNull
    public final AppCompatButton refreshButton;
    @NonNull
    public final FixNowLayout fixNowLayout;
    @NonNull
    public final OnlineIncomingCall onlineIncomingLayout;

    private WebViewActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backArrow,
            @NonNull AppCompatTextView titleText, @NonNull ProgressBar progressBar, @NonNull WebView webView,
            @NonNull ConstraintLayout emptyLayout, @NonNull AppCompatButton refreshButton,
            @NonNull FixNowLayout fixNowLayout, @NonNull OnlineIncomingCall onlineIncomingLayout) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.webView = webView;
        this.emptyLayout = emptyLayout;
        this.refreshButton = refreshButton;
        this.fixNowLayout = fixNowLayout;
        this.onlineIncomingLayout = onlineIncomingLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied until the view is attached
        // elsewhere.
        return bind(inflater.inflate(R.layout.web_view_activity, null, false));
    }

    @NonNull
    public static WebViewActivityBinding bind(@NonNull View rootView) {
        AppCompatImageView backArrow = find(rootView, R.id.backArrow);
        AppCompatTextView titleText = find(rootView, R.id.titleText);
        ProgressBar progressBar = find(rootView, R.id.progressBar);
        WebView webView = find(rootView, R.id.webView);
        ConstraintLayout emptyLayout = find(rootView, R.id.emptyLayout);
        // Searched under emptyLayout rather than the root, so the button must sit inside the empty
        // layout, and emptyLayout has to be found first.
        AppCompatButton refreshButton = find(emptyLayout, R.id.refreshButton);
        FixNowLayout fixNowLayout = find(rootView, R.id.fixNowLayout);
        OnlineIncomingCall onlineIncomingLayout = find(rootView, R.id.onlineIncomingLayout);
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new WebViewActivityBinding((ConstraintLayout) rootView, backArrow, titleText, progressBar, webView,
                emptyLayout, refreshButton, fixNowLayout, onlineIncomingLayout);
    }

    /**
     * Generic over the expected view type. The cast happens at the call site's assignment, so a
     * view of the wrong class fails there with ClassCastException.
     */
    private static <T extends View> T find(View parent, int id) {
        T view = parent.findViewById(id);
        if (view == null) {
            // getResourceName turns the id into its package:type/name form, so the message says
            // which view is missing. It throws Resources.NotFoundException for an id it does not
            // know.
            throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
        }
        return view;
    }
}
