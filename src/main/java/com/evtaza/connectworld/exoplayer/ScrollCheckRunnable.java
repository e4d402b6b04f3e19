/*
 * Runnable that reads the scroll listener's player view when it runs, not when it is created, so
 * it can be posted for later.
 */
package com.evtaza.connectworld.exoplayer;

/**
 * Calls playVisibleVideo(true) only when the list has items.
 */
public final class ScrollCheckRunnable implements Runnable {
    public final VideoPlayerScrollListener scrollListener;

    @Override
    public final void run() {
        if (scrollListener.playerView.mediaObjects.size() > 0) {
            scrollListener.playerView.playVisibleVideo(true);
        }
    }

    public ScrollCheckRunnable(VideoPlayerScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
