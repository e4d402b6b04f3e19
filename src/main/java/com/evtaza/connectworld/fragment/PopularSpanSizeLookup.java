/*
 * Grid span rule for PopularFragment: the item at position AppConstants.maxRetries takes all
 * spanCount columns and every other item takes one, so with spanCount 2 that item fills a row
 * alone.
 */
package com.evtaza.connectworld.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evtaza.connectworld.AppConstants;

public class PopularSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final PopularFragment fragment;

    @Override
    public int getSpanSize(int position) {
        return (position == AppConstants.maxRetries) ? this.fragment.spanCount : 1;
    }

    public PopularSpanSizeLookup(PopularFragment popularFragment) {
        this.fragment = popularFragment;
    }
}
