/*
 * Runnable that gives the live fragment's feed list to its video recycler view, then asks the view
 * to play the visible video, with the flag false.
 */
package com.evtaza.connectworld.fragment;

    public final class MediaObjectsUpdater implements Runnable {
        public final NewLiveFragment fragment;

        public MediaObjectsUpdater(NewLiveFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void run() {
            this.fragment.recyclerView.setMediaObjects(this.fragment.feedList);
            this.fragment.recyclerView.playVisibleVideo(false);
        }
    }
