/*
 * Finishes the reverse step of a premium seat animation. When it ends, the holder's premium layout
 * is hidden. If the animated position was the last index of the adapter's user list, the whole
 * list is also emptied and the adapter refreshed.
 */
package com.evtaza.connectworld.party.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

public class PremiumAnimationReverseListener implements Animation.AnimationListener {
    public final PremiumAnimationAdapter owner;
    public final int position;
    public final PremiumAnimationAdapter.PremiumUserViewHolder holder;

    public PremiumAnimationReverseListener(PremiumAnimationAdapter adapter, int position, PremiumAnimationAdapter.PremiumUserViewHolder holder) {
        this.owner = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Log.d("animation", "ReverseHandlerStart: ");
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onAnimationEnd(Animation animation) {

        // The position is fixed at construction and is compared with the list's size at the moment
        // the animation ends.
        if(position == owner.users.size()-1){
            owner.users.clear();
            owner.notifyDataSetChanged();
        }
        holder.premiumConstraint.setVisibility(View.INVISIBLE);

    }



    @Override
    public void onAnimationRepeat(Animation animation) {
        Log.d("animation", "onAnimationRepeat: ");
    }
}
