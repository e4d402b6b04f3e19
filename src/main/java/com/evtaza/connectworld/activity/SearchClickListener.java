/*
 * Resets the search screen via resetSearch when a click reaches onSingleClick through the
 * DebouncedClickListener base.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

import com.evtaza.connectworld.listener.DebouncedClickListener;

public class SearchClickListener extends DebouncedClickListener {
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        activity.resetSearch();
    }
}
