/*
 * Restarts story playback by setting the fragment's player to play when ready. It reads player
 * when it runs and has no null check, so it must only be posted while a player exists.
 */
package com.evtaza.connectworld.fragment;

public class ResumePlaybackRunnable implements Runnable {
    public final StoryViewerFragment storyViewerFragment;

    public ResumePlaybackRunnable(StoryViewerFragment fragment) {
        this.storyViewerFragment = fragment;
    }

    @Override
    public void run() {
        storyViewerFragment.player.setPlayWhenReady(true);
        storyViewerFragment.player.getPlaybackState();
    }
}
