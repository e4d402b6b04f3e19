/*
 * Stops a story: if storiesProgressView exists, it releases the player through releasePlayerAsync
 * and cancels the scale animation of every progress bar that has one. If storiesProgressView is
 * null, nothing happens.
 */
package com.evtaza.connectworld.fragment;

import android.view.animation.ScaleAnimation;

import jp.shts.android.storiesprogressview.PausableProgressBar;

public class StoryAnimationCancelRunnable implements Runnable {
    public final StoryViewerFragment fragment;

    public StoryAnimationCancelRunnable(StoryViewerFragment storyViewer) {
        this.fragment = storyViewer;
    }

    @Override
    public void run() {
        if (fragment.storiesProgressView != null) {
            fragment.releasePlayerAsync();
            // Cancel ongoing animations
            for (PausableProgressBar animation : fragment.storiesProgressView.progressBars) {
                // Cancel the animation by clearing the listener and cancelling the animation
                ScaleAnimation scaleAnimation = animation.animation;
                // The listener is removed before cancel(), because cancelling a started Android
                // animation reports its end to the listener. The field is then cleared so the bar
                // holds no animation.
                if (scaleAnimation != null) {
                    scaleAnimation.setAnimationListener(null);
                    animation.animation.cancel();
                    animation.animation = null;
                }
            }
        }
    }
}
