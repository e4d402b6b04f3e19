package com.evtaza.connectworld.exoplayer;

import android.view.View;

public final class AnimStartRunnable implements Runnable {
    public final CallCheckRunnable holder;
    public final View itemView;

    @Override
    public final void run() {
        CallCheckRunnable callCheck = this.holder;
        View view = this.itemView;
        // Blocks taps while the animation runs, hides the static icon and restarts the animation
        // from the first frame.
        view.setEnabled(false);
        callCheck.holder.followImg.setVisibility(View.GONE);
        callCheck.holder.followSvga.stepToFrame(0, true);
        callCheck.holder.followSvga.setCallback(new AnimCallback(callCheck));
    }

    public AnimStartRunnable(CallCheckRunnable holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }
}
