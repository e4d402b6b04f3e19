package com.evtaza.connectworld.party.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

/**
 * Attached to each premium row's slide-in animation. It starts the follow-up step after a pause.
 */
public class PremiumAnimationEndListener implements Animation.AnimationListener {
    public final PremiumUserAdapter2 owner;
    public final int position;
    public final PremiumUserAdapter2.PremiumUserViewHolder holder;

    public PremiumAnimationEndListener(PremiumUserAdapter2 adapter, int position, PremiumUserAdapter2.PremiumUserViewHolder holder) {
        this.owner = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Handler handler = new Handler(Looper.getMainLooper());

        // Runs SeatAnimationStarter on the main thread 2000 ms after the slide-in ends. It passes
        // the position captured at bind time.
        handler.postDelayed(new SeatAnimationStarter(this,position,holder), 2000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
