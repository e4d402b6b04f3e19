/*
 * Gives one grid position the full row width and every other position one column. The item whose
 * index equals AppConstants.maxRetries spans recentFragment.spanCount columns, 2 by default.
 */
package com.evtaza.connectworld.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evtaza.connectworld.AppConstants;

public class RecentSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final RecentFeedFragment recentFragment;

    public RecentSpanSizeLookup(RecentFeedFragment recentFragment) {
        this.recentFragment=recentFragment;
    }

    @Override
    public int getSpanSize(int i) {
        return i == AppConstants.maxRetries ? recentFragment.spanCount : 1;
    }
}
