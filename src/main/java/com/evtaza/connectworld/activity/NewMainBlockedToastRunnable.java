/*
 * Posted from NewMainActivity.BlockCheckCallback to say that the user blocked this user;
 * currentActivity is read when the runnable runs, not when it is built.
 */
package com.evtaza.connectworld.activity;

import android.widget.Toast;

public final class NewMainBlockedToastRunnable implements Runnable {
    public final NewMainActivity.BlockCheckCallback owner;

    public NewMainBlockedToastRunnable(NewMainActivity.BlockCheckCallback callback) {
        this.owner = callback;
    }

    /**
     * Short toast, shown over the currently tracked activity.
     */
    public final void run() {
        Toast.makeText(this.owner.activity.currentActivity, "You blocked this user", Toast.LENGTH_SHORT).show();
    }
}
