package com.evtaza.connectworld.party.dialogfragment;

/**
 * Shows overlayView and overlayIcon together (0 is VISIBLE). Must run on the main thread, because
 * it touches Views.
 */
public final class ShowOverlayRunnable implements Runnable {
    public final UserCheckThread holder;

    @Override
    public final void run() {
        UserCheckThread userCheckThread = this.holder;
        userCheckThread.dialog.binding.profileFollowLinear.setVisibility(0);
        userCheckThread.dialog.binding.profileFollowBtn.setVisibility(0);
    }

    public ShowOverlayRunnable(UserCheckThread userCheckThread) {
        this.holder = userCheckThread;
    }
}
