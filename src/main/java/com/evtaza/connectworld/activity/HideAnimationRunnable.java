/*
 * Runnable that sets the given Lottie animation view to GONE, so it is hidden and no longer takes
 * layout space.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public class HideAnimationRunnable implements Runnable {

    public final LottieAnimationView view;

    public HideAnimationRunnable(NewUiProfileActivity activity, LottieAnimationView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
