/*
 * Toasts "Both are blocked!" over NewMainActivity's currentActivity, read at run time; creating a
 * toast needs a thread with a Looper, normally the UI thread.
 */
package com.evtaza.connectworld.activity;

import android.widget.Toast;

public final class NewMainBothBlockedToastRunnable implements Runnable {
    public final NewMainActivity.BlockCheckCallback owner;

    public NewMainBothBlockedToastRunnable(NewMainActivity.BlockCheckCallback callback) {
        this.owner = callback;
    }

    public final void run() {
        Toast.makeText(this.owner.activity.currentActivity, "Both are blocked!", Toast.LENGTH_SHORT).show();
    }
}
