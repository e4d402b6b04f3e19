/*
 * Destroys the host StoryViewerFragment's stories progress view when this runnable is run.
 */
package com.evtaza.connectworld.fragment;

public class ScheduledUpdateRunnable implements Runnable {
    public final StoryViewerFragment host;

    public ScheduledUpdateRunnable(StoryViewerFragment storyViewerFragment) {
        this.host = storyViewerFragment;
    }

    @Override
    public void run() {
        this.host.storiesProgressView.destroy();
    }
}
