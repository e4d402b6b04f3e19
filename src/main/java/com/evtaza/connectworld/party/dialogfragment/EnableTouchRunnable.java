/*
 * Enables the stored view again when run; the change affects a View, so it must run on the main
 * thread.
 */
package com.evtaza.connectworld.party.dialogfragment;

import android.view.View;

public final class EnableTouchRunnable implements Runnable {
    public final View view;

    @Override
    public final void run() {
        String tag = UserProfileDialogFragment.TAG;
        view.setEnabled(true);
    }

    public EnableTouchRunnable(View view) {
        this.view = view;
    }
}
