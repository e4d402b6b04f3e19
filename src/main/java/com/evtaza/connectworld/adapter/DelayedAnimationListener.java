/*
 * When an animation on a premium row ends, posts a ReverseAnimationRunnable to the main thread two
 * seconds later, passing this listener, the row position and its holder. Start and repeat events
 * do nothing.
 */
package com.evtaza.connectworld.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

public class DelayedAnimationListener implements Animation.AnimationListener {
    public final int position;
    public final PremiumUserAdapter.PremiumViewHolder holder;
    public final PremiumUserAdapter adapter;

    public DelayedAnimationListener(PremiumUserAdapter adapter, int position, PremiumUserAdapter.PremiumViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        final Handler reverseHandler = new Handler(Looper.getMainLooper());
        // The 2000 ms delay counts from the end of the animation, and the main looper makes the
        // runnable run on the UI thread.
        reverseHandler.postDelayed(new ReverseAnimationRunnable(this, position, holder), 2000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
