package com.evtaza.connectworld.party.dialogfragment;

import android.view.View;

/**
 * Sets the progress bar to GONE. Must run on the main thread, because it touches a View.
 */
public final class HideProgressRunnable implements Runnable {
    public final OwnerCheckThread holder;

    @Override
    public final void run() {
        this.holder.request.binding.infoRow.setVisibility(View.GONE);
    }

    public HideProgressRunnable(OwnerCheckThread ownerCheckThread) {
        this.holder = ownerCheckThread;
    }
}
