/*
 * Runs a slide animation on a premium user row. The row's premiumConstraint moves 1000 pixels to
 * the right over one second, and a PremiumAnimationReverseListener gets the owning adapter, the
 * position and the holder to handle the animation's events. The adapter comes from the end
 * listener's owner field, and both must be non-null or run throws.
 */
package com.evtaza.connectworld.party.adapter;

import android.util.Log;
import android.view.animation.TranslateAnimation;

import java.util.Objects;

public final class SeatAnimationStarter implements Runnable {

    public final PremiumAnimationEndListener endListener;

    public final int position;

    public final PremiumAnimationAdapter.PremiumUserViewHolder holder;

    public SeatAnimationStarter(PremiumAnimationEndListener premiumAnimationEndListener, int i, PremiumAnimationAdapter.PremiumUserViewHolder premiumUserViewHolder) {
        this.endListener = premiumAnimationEndListener;
        this.position = i;
        this.holder = premiumUserViewHolder;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(endListener);
        Log.d("animation   ==> ", "ReverseAnimationHandler: " + position);

        final PremiumAnimationAdapter adapter = endListener.owner;
        Objects.requireNonNull(adapter);


        // The X offset goes from 0 to 1000 in absolute pixels and Y stays at 0, so the row only
        // moves sideways.
        TranslateAnimation slide = new TranslateAnimation(0f,1000f,0.0f, 0f);
        slide.setDuration(1000);
        holder.premiumConstraint.startAnimation(slide);
        slide.setAnimationListener(new PremiumAnimationReverseListener(adapter, position, holder));
    }


}
