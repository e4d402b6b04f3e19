/*
 * Short toast posted by CallCheckRunnable when the user's single block row has type "1".
 */
package com.evtaza.connectworld.exoplayer;

import android.app.Activity;
import android.widget.Toast;

public final class BlockedToast implements Runnable {
    public final Activity activity;

    @Override
    public final void run() {
        Toast.makeText(this.activity, "You blocked this user", Toast.LENGTH_SHORT).show();
    }

    public BlockedToast(Activity activity) {
        this.activity = activity;
    }
}
