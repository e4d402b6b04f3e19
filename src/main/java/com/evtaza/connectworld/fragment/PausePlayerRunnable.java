/*
 * Pauses the story viewer fragment's player by clearing play-when-ready, so playback stops without
 * releasing the player.
 */
package com.evtaza.connectworld.fragment;

public class PausePlayerRunnable implements Runnable {
    public final StoryViewerFragment fragment;

    public PausePlayerRunnable(StoryViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.player.setPlayWhenReady(false);
        this.fragment.player.getPlaybackState();
    }
}
