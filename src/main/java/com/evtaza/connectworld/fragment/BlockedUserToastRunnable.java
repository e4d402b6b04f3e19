/*
 * Shows a short "You blocked this user" toast on the activity of the handler's fragment whenever
 * this runnable is run.
 */
package com.evtaza.connectworld.fragment;

import android.widget.Toast;

public final class BlockedUserToastRunnable implements Runnable {
    public final UserGridItemHandler holder;

    public BlockedUserToastRunnable(UserGridItemHandler userGridItemHandler) {
        this.holder = userGridItemHandler;
    }

    @Override
    public final void run() {
        // The activity is read when this runs.
        Toast.makeText(this.holder.fragment.activity, "You blocked this user", Toast.LENGTH_SHORT).show();
    }
}
