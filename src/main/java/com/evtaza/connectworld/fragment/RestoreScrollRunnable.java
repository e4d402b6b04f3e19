/*
 * Runnable that, once page 0 of the feed has items and the recycler view exists, starts playback
 * of the visible video and re-attaches the child-attach scroll listener that PullRefreshListener
 * removes.
 */
package com.evtaza.connectworld.fragment;

import com.evtaza.connectworld.exoplayer.VideoPlayerRecyclerView;

public final class RestoreScrollRunnable implements Runnable {
    public final NewLiveFragment fragment;

    @Override
    public final void run() {
        if (fragment.recyclerView != null && fragment.pageNumber == 0 && fragment.feedList.size() > 0) {
            fragment.recyclerView.playVisibleVideo(false);
            VideoPlayerRecyclerView videoPlayerRecyclerView = fragment.recyclerView;
            videoPlayerRecyclerView.addOnScrollListener(videoPlayerRecyclerView.childAttachListener);
        }
    }

    public RestoreScrollRunnable(NewLiveFragment fragment) {
        this.fragment = fragment;
    }
}
