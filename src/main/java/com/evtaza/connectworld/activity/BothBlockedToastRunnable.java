/*
 * Shows a short toast saying both sides are blocked. The context is the activity reached through
 * the LiveBlockCheckTask's owner.
 */
package com.evtaza.connectworld.activity;

import android.widget.Toast;

public final class BothBlockedToastRunnable implements Runnable {
    public final NewUiProfileActivity.LiveBlockCheckTask parent;

    @Override
    public final void run() {
        Toast.makeText(
                parent.owner.activity,
                "Both are blocked!",
                Toast.LENGTH_SHORT
        ).show();
    }

    public BothBlockedToastRunnable(NewUiProfileActivity.LiveBlockCheckTask parent) {
        this.parent = parent;
    }
}
