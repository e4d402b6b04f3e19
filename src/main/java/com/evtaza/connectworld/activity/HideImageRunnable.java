/*
 * Runnable that hides one Lottie animation view by setting it GONE, so the hiding can be posted
 * and run later.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public final class HideImageRunnable implements Runnable {
    public final LottieAnimationView imageView;

    public HideImageRunnable(LottieAnimationView lottieAnimationView) {
        this.imageView = lottieAnimationView;
    }

    @Override
    public final void run() {
        imageView.setVisibility(View.GONE);
    }
}
