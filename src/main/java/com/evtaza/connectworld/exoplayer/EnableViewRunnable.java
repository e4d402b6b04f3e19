/*
 * Re-enables the card view; CallCheckRunnable's timer posts it to the UI thread once its delay
 * ends.
 */
package com.evtaza.connectworld.exoplayer;

import android.view.View;

public final class EnableViewRunnable implements Runnable {
    public final View view;

    public EnableViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setEnabled(true);
    }
}
