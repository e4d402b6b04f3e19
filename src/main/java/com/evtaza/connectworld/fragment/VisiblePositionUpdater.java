/*
 * Runnable that copies the live fragment's first and last visible item positions into the video
 * recycler view's startPosition and endPosition. For example, rows 3 to 5 on screen give 3 and 5.
 */
package com.evtaza.connectworld.fragment;

import com.evtaza.connectworld.exoplayer.VideoPlayerRecyclerView;

    public final class VisiblePositionUpdater implements Runnable {
        public final NewLiveFragment fragment;

        public VisiblePositionUpdater(NewLiveFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void run() {
            VideoPlayerRecyclerView view = this.fragment.recyclerView;
            int first = this.fragment.layoutManager.findFirstVisibleItemPosition();
            int last = this.fragment.layoutManager.findLastVisibleItemPosition();
            view.startPosition = first;
            view.endPosition = last;
        }
    }
