/*
 * Plays the like_heart Lottie animation on NewUiProfileActivity's likeAnimationView and then
 * disables likeButton so it takes no more clicks. The view is made visible before the animation is
 * loaded and started. HideImageRunnable is posted to the main looper to run with that view 1500 ms
 * later.
 */
package com.evtaza.connectworld.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.milky.lite.R;

public final class NewUiProfileLikeAnimationRunnable implements Runnable {
    public final NewUiProfileActivity.ProfileActionCallback.LikeThread runnable;

    public NewUiProfileLikeAnimationRunnable(NewUiProfileActivity.ProfileActionCallback.LikeThread likeThread) {
        this.runnable = likeThread;
    }

    public final void run() {
        LottieAnimationView lottieAnimationView = runnable.owner.activity.binding.likeAnimationView;
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.setAnimation(R.raw.like_heart);
        lottieAnimationView.playAnimation();
        new Handler(Looper.getMainLooper()).postDelayed(new HideImageRunnable(lottieAnimationView), 1500);
        runnable.owner.activity.binding.likeButton.setEnabled(false);
    }
}
