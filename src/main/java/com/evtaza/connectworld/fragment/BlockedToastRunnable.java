/*
 * Shows a short, fixed toast telling the user they blocked this person, using the activity reached
 * through the block handler's card fragment.
 */
package com.evtaza.connectworld.fragment;

import android.widget.Toast;

public final class BlockedToastRunnable implements Runnable {
    public final CardFragment.BlockActionHandler owner;

    public BlockedToastRunnable(CardFragment.BlockActionHandler handler) {
        this.owner = handler;
    }

    @Override
    public final void run() {
        Toast.makeText(this.owner.fragment.activity, "You blocked this user", Toast.LENGTH_SHORT).show();
    }
}
