/*
 * Handles pull-to-refresh for RecentFeedFragment: it empties the loaded list, resets paging to 0,
 * then starts FetchDiscoverTask on the shared thread pool.
 */
package com.evtaza.connectworld.fragment;

import android.os.AsyncTask;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class UsersRefreshListener implements OnRefreshListener {
    public final RecentFeedFragment fragment;

    public UsersRefreshListener(RecentFeedFragment recentFeedFragment) {
        this.fragment = recentFeedFragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        fragment.liveDataList.clear();
        fragment.page = 0;
        // Clearing recycled views and notifying the adapter after the list is emptied keeps old
        // rows from showing before new data arrives.
        fragment.recyclerView.getRecycledViewPool().clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.new FetchDiscoverTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
