/*
 * Wraps the blocked-user toast as a Runnable so it can be posted to the UI thread; the context is
 * the owner's activity held by BlockActionHandler.
 */
package com.evtaza.connectworld.activity;

import android.widget.Toast;

/**
 * Shows the "You blocked this user" toast.
 */
public final class NewUiProfileBlockedToastRunnable implements Runnable {
    public final BlockActionHandler state;

    public NewUiProfileBlockedToastRunnable(BlockActionHandler blockActionHandler) {
        this.state = blockActionHandler;
    }

    @Override
    public final void run() {
        Toast.makeText(this.state.owner.activity, "You blocked this user", Toast.LENGTH_SHORT).show();
    }
}
