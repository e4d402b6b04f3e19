/*
 * Handles pull-to-refresh for CardFragment. It clears the card list, resets page to 0, empties the
 * RecyclerView's recycled view pool, tells the adapter the data changed and starts a new
 * PostFeedAsyncTask.
 */
package com.evtaza.connectworld.fragment;

import android.os.AsyncTask;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class CardRefreshListener implements OnRefreshListener {
    public final CardFragment fragment;

    public CardRefreshListener(CardFragment cardFragment) {
        this.fragment = cardFragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        CardFragment cardFragment = fragment;
        // The reset must come before the task starts, because the task reads page when it builds
        // its request; otherwise the refresh would fetch the current page instead of page 0.
        cardFragment.cards.clear();
        cardFragment.page = 0;
        cardFragment.cardBinding.recyclerView.getRecycledViewPool().clear();
        cardFragment.cardAdapter.notifyDataSetChanged();
        cardFragment.new PostFeedAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
