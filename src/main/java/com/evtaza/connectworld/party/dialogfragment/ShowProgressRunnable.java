package com.evtaza.connectworld.party.dialogfragment;

/**
 * Makes the progress bar VISIBLE (0). Must run on the main thread, because it touches a View.
 */
public final class ShowProgressRunnable implements Runnable {
    public final OwnerCheckThread holder;

    @Override
    public final void run() {
        this.holder.request.binding.infoRow.setVisibility(0);
    }

    public ShowProgressRunnable(OwnerCheckThread ownerCheckThread) {
        this.holder = ownerCheckThread;
    }
}
