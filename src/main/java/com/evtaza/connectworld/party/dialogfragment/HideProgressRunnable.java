package com.evtaza.connectworld.party.dialogfragment;

/**
 * Sets the progress bar to GONE (8). Must run on the main thread, because it touches a View.
 */
public final class HideProgressRunnable implements Runnable {
    public final OwnerCheckThread holder;

    @Override
    public final void run() {
        this.holder.request.binding.infoRow.setVisibility(8);
    }

    public HideProgressRunnable(OwnerCheckThread ownerCheckThread) {
        this.holder = ownerCheckThread;
    }
}
