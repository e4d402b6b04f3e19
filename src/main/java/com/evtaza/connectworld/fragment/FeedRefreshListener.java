/*
 * Handles pull-to-refresh for PopularFragment. It clears liveList, resets page to 0, empties the
 * recycled view pool, notifies the adapter and starts a new PostFeedTask.
 */
package com.evtaza.connectworld.fragment;

import android.os.AsyncTask;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class FeedRefreshListener implements OnRefreshListener {
    public final PopularFragment fragment;

    public FeedRefreshListener(PopularFragment popularFragment) {
        this.fragment = popularFragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        PopularFragment popularFragment = fragment;
        // The list and page are reset before the task starts, so the task requests page 0 and its
        // results are not added after the old items.
        popularFragment.liveList.clear();
        popularFragment.page = 0;
        popularFragment.recyclerView.getRecycledViewPool().clear();
        popularFragment.adapter.notifyDataSetChanged();
        popularFragment.new PostFeedTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
