package com.evtaza.connectworld.exoplayer;

import android.view.View;

import com.opensource.svgaplayer.SVGACallback;

/**
 * Follow animation of a live card: it plays once, and when it ends the follow button of the card
 * is hidden, as the user is now followed.
 */
public final class AnimCallback implements SVGACallback {
    public final CallCheckRunnable callCheck;

    public AnimCallback(CallCheckRunnable callCheck) {
        this.callCheck = callCheck;
    }

    @Override
    public void onPause() {
        // A paused follow animation keeps the card as it is until it finishes.
    }

    @Override
    public void onFinished() {
        callCheck.holder.followSvga.setCallback(null);
        callCheck.holder.followConstraint.setVisibility(View.GONE);
    }

    /** A repeat means the single run is over. */
    @Override
    public void onRepeat() {
        onFinished();
        callCheck.holder.followSvga.pauseAnimation();
    }

    @Override
    public void onStep(int frame, double percentage) {
        // Progress of the animation is not shown anywhere else.
    }
}
