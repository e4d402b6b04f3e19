/*
 * Drives paged search loading: a drag re-arms canLoadMore and calls resetSearch, and scrolling to
 * the last item requests the next page once until re-armed.
 */
package com.evtaza.connectworld.activity;

import androidx.recyclerview.widget.RecyclerView;

public class SearchScrollListener extends RecyclerView.OnScrollListener {
    public final SearchActivity activity;

    public SearchScrollListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.canLoadMore = true;
            activity.resetSearch();
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.visibleItemCount = activity.layoutManager.getChildCount();
        activity.totalItemCount = activity.layoutManager.getItemCount();
        activity.firstVisibleItem = activity.layoutManager.findFirstVisibleItemPosition();

        if (!activity.canLoadMore) return;

        // The end is reached when visible plus first-visible equals the total; for example 5
        // visible from position 15 of 20 items loads page pageNumber+1, and canLoadMore drops to
        // false to block repeat loads.
        if ((activity.visibleItemCount + activity.firstVisibleItem)
                == activity.totalItemCount) {
            activity.canLoadMore = false;
            activity.pageNumber = activity.pageNumber + 1;
            activity.loadSearchResults();
        }
    }
}
