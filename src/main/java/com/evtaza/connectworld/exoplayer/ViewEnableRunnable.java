/*
 * Runnable that re-enables a view, posted with a delay so a button can be clicked again.
 */
package com.evtaza.connectworld.exoplayer;

import android.view.View;

public final class ViewEnableRunnable implements Runnable {
    public final View view;

    @Override
    public final void run() {
        view.setEnabled(true);
    }

    public ViewEnableRunnable(View view) {
        this.view = view;
    }
}
