/*
 * Runnable that shows a fixed "Both are blocked!" short toast on the activity held by the call
 * handler's owner, read when run executes.
 */
package com.evtaza.connectworld.base;

import android.widget.Toast;

public final class BothBlockedToastCallTask implements Runnable {
    public final BaseCallActivity.CallActionHandler callActionHandler;

    public BothBlockedToastCallTask(BaseCallActivity.CallActionHandler callActionHandler) {
        this.callActionHandler = callActionHandler;
    }

    @Override
    public final void run() {
        Toast.makeText(this.callActionHandler.outer.activity, "Both are blocked!", Toast.LENGTH_SHORT).show();
    }
}
