/*
 * Short toast posted by CallCheckRunnable when the DAO returns exactly two block rows for the
 * user.
 */
package com.evtaza.connectworld.exoplayer;

import android.app.Activity;
import android.widget.Toast;

public final class BothBlockedToast implements Runnable {
    public final Activity activity;

    @Override
    public final void run() {
        Toast.makeText(this.activity, "Both are blocked!", Toast.LENGTH_SHORT).show();
    }

    public BothBlockedToast(Activity activity) {
        this.activity = activity;
    }
}
