/*
 * Flips the clear-screen state of a ClearScreenLayout when a slide animation ends at an edge.
 * Ending cleared at translation 0 reports onSlideStart, ending uncleared at a full width offset
 * reports onSlideEnd, and either way ifCleared is inverted.
 */
package com.evtaza.connectworld.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ClearScreenAnimatorListener extends AnimatorListenerAdapter {

    public final ClearScreenLayout clearScreen;

    public ClearScreenAnimatorListener(ClearScreenLayout clearScreen) {
        this.clearScreen = clearScreen;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // Both edge checks compare exactly, so a translation that stops one pixel short matches
        // neither and leaves the state unchanged.
        if (clearScreen.ifCleared && clearScreen.translationX == 0) {
            if (clearScreen.slideListener != null) {
                clearScreen.slideListener.onSlideStart();
            }
        } else if (!clearScreen.ifCleared && Math.abs(clearScreen.translationX) == clearScreen.getWidth()) {
            if (clearScreen.slideListener != null) {
                clearScreen.slideListener.onSlideEnd();
            }
        } else {
            // the slide did not finish at either edge, keep the current state
            return;
        }
        clearScreen.ifCleared = !clearScreen.ifCleared;
    }
}
