package com.evtaza.connectworld.fragment;

/**
 * Runnable that calls destroy() on the fragment's storiesProgressView.
 */
public class HideControlsRunnable implements Runnable {
    public final StoryViewerFragment fragment;

    public HideControlsRunnable(StoryViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.storiesProgressView.destroy();
    }
}
