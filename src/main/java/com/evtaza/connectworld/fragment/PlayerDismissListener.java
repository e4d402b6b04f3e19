/*
 * Runs when a dialog shown over a story closes. It schedules the story advance and, if a player
 * exists, queues a call that sets the player to play when ready.
 */
package com.evtaza.connectworld.fragment;

import android.content.DialogInterface;
import android.os.Handler;

public class PlayerDismissListener implements DialogInterface.OnDismissListener {
    public final StoryViewerFragment owner;

    public PlayerDismissListener(StoryViewerFragment storyViewer) {
        this.owner = storyViewer;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        StoryViewerFragment.scheduleStoryAdvance(owner);

        // Resume playback once the dialog is gone
        if (owner.player != null) {
            // A zero-delay post runs the resume on this thread's queue after the dismiss callback
            // returns; owner.player is read again at that time, not when it was checked.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    owner.player.setPlayWhenReady(true);
                    owner.player.getPlaybackState();
                }
            }, 0);
        }
    }
}
