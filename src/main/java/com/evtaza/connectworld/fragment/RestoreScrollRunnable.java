package com.evtaza.connectworld.fragment;

import com.evtaza.connectworld.exoplayer.VideoPlayerRecyclerView;

public final class RestoreScrollRunnable implements Runnable {
    public final NewLiveFragment fragment;

    @Override
    public final void run() {
        NewLiveFragment newLiveFragment = this.fragment;
        // Restarts playback and re-adds the child attach listener only when on page 0 with items.
        // PullRefreshListener removes that listener before it reloads.
        if (newLiveFragment.recyclerView != null && newLiveFragment.pageNumber == 0 && newLiveFragment.feedList.size() > 0) {
            newLiveFragment.recyclerView.playVisibleVideo(false);
            VideoPlayerRecyclerView videoPlayerRecyclerView = newLiveFragment.recyclerView;
            videoPlayerRecyclerView.addOnScrollListener(videoPlayerRecyclerView.childAttachListener);
        }
    }

    public RestoreScrollRunnable(NewLiveFragment fragment) {
        this.fragment = fragment;
    }
}
