/*
 * Runnable that re-enables a view, posted after a profile click's delay to allow taps again.
 */
package com.evtaza.connectworld.exoplayer;

import android.view.View;

public final class ViewEnableTask implements Runnable {
    public final View view;

    @Override
    public final void run() {
        view.setEnabled(true);
    }

    public ViewEnableTask(View view) {
        this.view = view;
    }
}
