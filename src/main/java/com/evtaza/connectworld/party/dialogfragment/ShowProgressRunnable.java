package com.evtaza.connectworld.party.dialogfragment;

import android.view.View;

/**
 * Makes the progress bar VISIBLE. Must run on the main thread, because it touches a View.
 */
public final class ShowProgressRunnable implements Runnable {
    public final OwnerCheckThread holder;

    @Override
    public final void run() {
        this.holder.request.binding.infoRow.setVisibility(View.VISIBLE);
    }

    public ShowProgressRunnable(OwnerCheckThread ownerCheckThread) {
        this.holder = ownerCheckThread;
    }
}
