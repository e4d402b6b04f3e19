/*
 * Pull-to-refresh handler that clears NewLiveFragment's feed, resets paging to page 0 and starts a
 * background load of the posts feed.
 */
package com.evtaza.connectworld.fragment;

import android.os.AsyncTask;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtaza.connectworld.exoplayer.VideoPlayerRecyclerView;

public final class PullRefreshListener implements OnRefreshListener {
    public final NewLiveFragment fragment;

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        fragment.loadPending = false;
        fragment.feedList.clear();
        VideoPlayerRecyclerView videoPlayerRecyclerView = fragment.recyclerView;
        // The child-attach scroll listener is detached here; RestoreScrollRunnable adds it back
        // only when pageNumber is 0 and the feed has items.
        videoPlayerRecyclerView.removeOnScrollListener(videoPlayerRecyclerView.childAttachListener);
        fragment.pageNumber = 0;
        // pageNumber is reset before the task starts; THREAD_POOL_EXECUTOR lets the task run
        // alongside other AsyncTasks instead of queueing on the default serial executor.
        fragment.new PostFeedAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    public PullRefreshListener(NewLiveFragment fragment) {
        this.fragment = fragment;
    }
}
