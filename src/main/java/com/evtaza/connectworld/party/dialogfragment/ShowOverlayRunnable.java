package com.evtaza.connectworld.party.dialogfragment;

import android.view.View;

/**
 * Shows overlayView and overlayIcon together (0 is VISIBLE). Must run on the main thread, because
 * it touches Views.
 */
public final class ShowOverlayRunnable implements Runnable {
    public final UserCheckThread holder;

    @Override
    public final void run() {
        UserCheckThread userCheckThread = this.holder;
        userCheckThread.dialog.binding.profileFollowLinear.setVisibility(View.VISIBLE);
        userCheckThread.dialog.binding.profileFollowBtn.setVisibility(View.VISIBLE);
    }

    public ShowOverlayRunnable(UserCheckThread userCheckThread) {
        this.holder = userCheckThread;
    }
}
