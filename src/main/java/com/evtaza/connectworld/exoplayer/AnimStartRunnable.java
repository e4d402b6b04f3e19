/*
 * Starts the follow animation on the UI thread for the card behind a CallCheckRunnable.
 */
package com.evtaza.connectworld.exoplayer;

import android.view.View;

public final class AnimStartRunnable implements Runnable {
    public final CallCheckRunnable holder;
    public final View itemView;

    @Override
    public final void run() {
        // Disabled until CallCheckRunnable's timer posts EnableViewRunnable for this same view, so
        // repeated taps are ignored meanwhile.
        itemView.setEnabled(false);
        holder.holder.followImg.setVisibility(View.GONE);
        holder.holder.followSvga.stepToFrame(0, true);
        holder.holder.followSvga.setCallback(new AnimCallback(holder));
    }

    public AnimStartRunnable(CallCheckRunnable holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }
}
