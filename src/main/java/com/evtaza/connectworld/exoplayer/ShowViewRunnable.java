package com.evtaza.connectworld.exoplayer;

import android.view.View;

/**
 * Makes the follow section visible on the holder reached through a LiveUserCheckThread; the
 * reverse of HideViewRunnable.
 */
public final class ShowViewRunnable implements Runnable {
    public final LiveUserCheckThread checkThread;

    @Override
    public final void run() {
        this.checkThread.holder.followConstraint.setVisibility(View.VISIBLE);
    }

    public ShowViewRunnable(LiveUserCheckThread checkThread) {
        this.checkThread = checkThread;
    }
}
