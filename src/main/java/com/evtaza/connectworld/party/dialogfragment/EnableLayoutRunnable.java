/*
 * Turns the stored view back to enabled when run; since this touches a View, run it on the main
 * thread.
 */
package com.evtaza.connectworld.party.dialogfragment;

import android.view.View;

public final class EnableLayoutRunnable implements Runnable {
    public final View view;

    @Override
    public final void run() {
        String tag = UserProfileDialog.TAG;
        view.setEnabled(true);
    }

    public EnableLayoutRunnable(View view) {
        this.view = view;
    }
}
