/*
 * Runnable wrapper around the blocked-user toast for the strangers chat list, so it can be posted
 * to the UI thread; the context is the block state's owner activity.
 */
package com.evtaza.connectworld.activity;

import android.widget.Toast;

/**
 * Shows the "You blocked this user" toast.
 */
public final class StrangersChatListBlockedToastRunnable implements Runnable {
    public final StrangersChatListBlockState state;

    public StrangersChatListBlockedToastRunnable(StrangersChatListBlockState strangersChatListBlockState) {
        this.state = strangersChatListBlockState;
    }

    @Override
    public final void run() {
        Toast.makeText(this.state.owner.activity, "You blocked this user", Toast.LENGTH_SHORT).show();
    }
}
