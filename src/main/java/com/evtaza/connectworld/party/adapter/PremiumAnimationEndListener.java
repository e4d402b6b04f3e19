/*
 * Chains premium seat animations. When an animation ends, a SeatAnimationStarter built from this
 * listener, the same position and the same view holder is posted to the main thread to run 2000 ms
 * later. Start and repeat events do nothing here.
 */
package com.evtaza.connectworld.party.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

public class PremiumAnimationEndListener implements Animation.AnimationListener {
    public final PremiumAnimationAdapter owner;
    public final int position;
    public final PremiumAnimationAdapter.PremiumUserViewHolder holder;

    public PremiumAnimationEndListener(PremiumAnimationAdapter adapter, int position, PremiumAnimationAdapter.PremiumUserViewHolder holder) {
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

        handler.postDelayed(new SeatAnimationStarter(this,position,holder), 2000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
