/*
 * Reports a tap on a search-filter chip to the search activity, passing the model, the chip's
 * layout and the row's current position.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.activity.SearchActivity;
import com.evtaza.connectworld.listener.DebouncedClickListener;
import com.evtaza.connectworld.model.SearchModel;

public class SearchItemClickListener extends DebouncedClickListener {
    public final SearchListAdapter adapter;
    public final SearchModel model;
    public final SearchListAdapter.SearchViewHolder viewHolder;

    @Override
    public void onSingleClick(View view) {
        // Drop-down items are ignored while mode 1 is active
        if (!this.model.isDrop || this.adapter.mode != 1) {
            // In mode 0, drop items pass too; only the pair of drop item and mode 1 is blocked.
            // The listener is cast to SearchActivity, and the position is read from the holder at
            // click time rather than captured at bind.
            SearchListAdapter.SearchListener searchListener = adapter.listener;
            ((SearchActivity) searchListener).onSearchItemClicked(this.model, this.viewHolder.layout,
                    this.viewHolder.getAbsoluteAdapterPosition());
        }
    }


    public SearchItemClickListener(SearchListAdapter searchListAdapter, SearchModel searchModel, SearchListAdapter.SearchViewHolder searchViewHolder) {
        this.adapter = searchListAdapter;
        this.model = searchModel;
        this.viewHolder = searchViewHolder;
    }
}
