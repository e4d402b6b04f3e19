/*
 * Enables the held view when run, so re-enabling can be posted to happen later on the UI thread.
 */
package com.evtaza.connectworld.party.fragment;

import android.view.View;

public final class EnableViewRunnable implements Runnable {
    public final View view;
    @Override
    public final void run() {
        view.setEnabled(true);
    }

    public EnableViewRunnable(View view) {
        super();
        this.view = view;
    }
}
