/*
 * Inflates the promo screen and finds, by id, its web page, loading bar, empty layout with refresh
 * button, and close button, so that PromoActivity can use them as fields. Both inflate overloads
 * end in the private constructor, which does the lookups once. getRoot returns the frame to
 * display.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.milky.lite.R;

/** Views of layout/promo.xml (PromoActivity). */
public final class PromoBinding {
    private final FrameLayout rootView;
    public final WebView promoWebview;
    public final LinearLayout emptyLyt;
    public final AppCompatButton refreshBtn;
    public final ProgressBar prloading;
    public final AppCompatImageView promoCloseBtn;

    private PromoBinding(FrameLayout rootView) {
        this.rootView = rootView;
        promoWebview = rootView.findViewById(R.id.promoWebview);
        emptyLyt = rootView.findViewById(R.id.emptyLyt);
        refreshBtn = rootView.findViewById(R.id.refreshBtn);
        prloading = rootView.findViewById(R.id.prloading);
        promoCloseBtn = rootView.findViewById(R.id.promoCloseBtn);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static PromoBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form, with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static PromoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching is asked for, and the view is added
        // by hand below. That is why parent has to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.promo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PromoBinding((FrameLayout) root);
    }
}
