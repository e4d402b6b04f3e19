/*
 * Re-enables a view; CallClickListener posts it through a Handler after its fixed delay.
 */
package com.evtaza.connectworld.exoplayer;

import android.view.View;

public final class DelayedEnableRunnable implements Runnable {
    public final View view;

    @Override
    public final void run() {
        this.view.setEnabled(true);
    }

    public DelayedEnableRunnable(View view) {
        this.view = view;
    }
}
