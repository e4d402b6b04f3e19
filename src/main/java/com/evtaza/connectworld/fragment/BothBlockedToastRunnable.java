/*
 * Shows a short, fixed toast saying both users are blocked, using the activity reached from the
 * block handler's card fragment.
 */
package com.evtaza.connectworld.fragment;

import android.widget.Toast;

public final class BothBlockedToastRunnable implements Runnable {
    public final CardFragment.BlockActionHandler owner;

    public BothBlockedToastRunnable(CardFragment.BlockActionHandler handler) {
        this.owner = handler;
    }

    @Override
    public final void run() {
        Toast.makeText(this.owner.fragment.activity, "Both are blocked!", Toast.LENGTH_SHORT).show();
    }
}
