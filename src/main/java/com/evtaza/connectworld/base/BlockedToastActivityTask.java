/*
 * Runnable that shows a fixed "You blocked this user" short toast on the given activity; it must
 * run on a looper thread.
 */
package com.evtaza.connectworld.base;

import android.app.Activity;
import android.widget.Toast;

public final class BlockedToastActivityTask implements Runnable {
    public final Activity activity;

    public BlockedToastActivityTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity, "You blocked this user", Toast.LENGTH_SHORT).show();
    }
}
