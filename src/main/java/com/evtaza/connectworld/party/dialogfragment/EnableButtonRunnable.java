/*
 * Re-enables the stored view when run; because it changes a View, it must be executed on the main
 * thread.
 */
package com.evtaza.connectworld.party.dialogfragment;

import android.view.View;

public final class EnableButtonRunnable implements Runnable {
    public final View view;

    @Override
    public final void run() {
        String tag = PartyInviteDialog.TAG;
        view.setEnabled(true);
    }

    public EnableButtonRunnable(View view) {
        this.view = view;
    }
}
