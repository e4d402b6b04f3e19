package com.evtaza.connectworld.party.dialogfragment;

/**
 * Hides overlayView and overlayIcon together (8 is GONE). Must run on the main thread, because it
 * touches Views.
 */
public final class HideOverlayRunnable implements Runnable {
    public final UserCheckThread holder;

    @Override
    public final void run() {
        UserCheckThread userCheckThread = this.holder;
        userCheckThread.dialog.binding.profileFollowLinear.setVisibility(8);
        userCheckThread.dialog.binding.profileFollowBtn.setVisibility(8);
    }

    public HideOverlayRunnable(UserCheckThread userCheckThread) {
        this.holder = userCheckThread;
    }
}
