/*
 * Hides the follow section of the holder reached through a LiveUserCheckThread, wrapped as a
 * Runnable for posting to the UI thread.
 */
package com.evtaza.connectworld.exoplayer;

import android.view.View;

public final class HideViewRunnable implements Runnable {
    public final LiveUserCheckThread checkThread;

    @Override
    public final void run() {
        this.checkThread.holder.followConstraint.setVisibility(View.GONE);
    }

    public HideViewRunnable(LiveUserCheckThread checkThread) {
        this.checkThread = checkThread;
    }
}
