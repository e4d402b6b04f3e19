/*
 * Resumes the host StoryViewerFragment's stories progress view when this runnable is run.
 */
package com.evtaza.connectworld.fragment;

public class ScheduledRefreshRunnable implements Runnable {
    public final StoryViewerFragment host;

    public ScheduledRefreshRunnable(StoryViewerFragment storyViewerFragment) {
        this.host = storyViewerFragment;
    }

    @Override
    public void run() {
        this.host.storiesProgressView.resume();
    }
}
