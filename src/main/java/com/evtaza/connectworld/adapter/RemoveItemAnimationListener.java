/*
 * When a row's removal animation ends, hides that row. If it held the last position, it also
 * clears the adapter's whole models list, reports the position through onRemoveItem and rebinds.
 * Start and repeat events only log.
 */
package com.evtaza.connectworld.adapter;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

public class RemoveItemAnimationListener implements Animation.AnimationListener {
    public final int position;
    public final PremiumUserAdapter.PremiumViewHolder holder;
    public final PremiumUserAdapter adapter;

    public RemoveItemAnimationListener(PremiumUserAdapter adapter, int position, PremiumUserAdapter.PremiumViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Log.d("animation", "ReverseHandlerStart: ");

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Example: with three models, only the listener for position 2 clears the list, while
        // positions 0 and 1 just become invisible. An empty list gives size()-1 = -1.
        if (position == adapter.models.size() - 1) {
            adapter.models.clear();
            adapter.listener.onRemoveItem(position);
            adapter.notifyDataSetChanged();
        }

        // This runs after any clear, on the holder captured at construction. INVISIBLE keeps the
        // row's space in the layout.
        holder.constraintLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Log.d("animation", "onAnimationRepeat: ");

    }
}
