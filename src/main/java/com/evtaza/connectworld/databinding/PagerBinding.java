/*
 * Binds a layout holding a single ViewPager2 and can inflate that layout itself. inflate loads the
 * layout, verifies that the pager ID exists and builds the binding. getRoot then returns the root
 * view.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.milky.lite.R;

public final class PagerBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public PagerBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /** Inflates activity_party_view_pager (the party rooms pager). */
    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated view is not attached anywhere. The caller must add
        // getRoot() to the view tree.
        View root = inflater.inflate(R.layout.activity_party_view_pager, null, false);
        ViewPager2 viewPager = root.findViewById(R.id.viewPager);
        // findViewById returns null for an absent ID. The thrown message appends the full resource
        // name of that ID, so the failure says which view was missing.
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.viewPager)));
        }
        // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new PagerBinding((ConstraintLayout) root, viewPager);
    }
}
