/*
 * Re-enables the captured view when run, so it can be posted to undo an earlier setEnabled(false).
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class EnableViewRunnable implements Runnable {
    public final View view;

    public EnableViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setEnabled(true);
    }
}
