/*
 * Runnable that slides a premium row off to the right and then hands the row to
 * RemoveItemAnimationListener. That listener gets the PremiumUserAdapter, reached through the
 * DelayedAnimationListener, along with the row's position and holder.
 */
package com.evtaza.connectworld.adapter;

import android.util.Log;
import android.view.animation.TranslateAnimation;

public final class ReverseAnimationRunnable implements Runnable {
    public final DelayedAnimationListener adapter;
    /**
     * Position captured when the runnable was created, not re-read when it runs.
     */
    public final int position;
    public final PremiumUserAdapter.PremiumViewHolder holder;

    public ReverseAnimationRunnable(DelayedAnimationListener adapter, int position, PremiumUserAdapter.PremiumViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void run() {
        Log.d("animation   ==> ", "ReverseAnimationHandler: " + position);
        PremiumUserAdapter premiumAdapter = adapter.adapter;
        // The four-float constructor uses absolute pixels: a 1000-pixel move right over 1000 ms,
        // with no vertical motion.
        TranslateAnimation animation = new TranslateAnimation(0.0F, 1000.0F, 0.0F, 0.0F);
        animation.setDuration(1000L);
        holder.constraintLayout.startAnimation(animation);
        // The removal step is driven by the animation's callbacks, so it waits until the slide has
        // run.
        animation.setAnimationListener(new RemoveItemAnimationListener(premiumAdapter, position, holder));
    }
}
