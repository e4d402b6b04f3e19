/*
 * Runnable that shows a fixed "Both are blocked!" short toast on the given activity; it must run
 * on a looper thread.
 */
package com.evtaza.connectworld.base;

import android.app.Activity;
import android.widget.Toast;

public final class BothBlockedActivityToastTask implements Runnable {
    public final Activity activity;

    public BothBlockedActivityToastTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity, "Both are blocked!", Toast.LENGTH_SHORT).show();
    }
}
