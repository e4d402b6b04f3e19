/*
 * Runnable that shows a fixed "You blocked this user" short toast on the activity held by the call
 * handler's owner, read when run executes.
 */
package com.evtaza.connectworld.base;

import android.widget.Toast;

public final class BlockedToastCallTask implements Runnable {
    public final BaseCallActivity.CallActionHandler callActionHandler;

    public BlockedToastCallTask(BaseCallActivity.CallActionHandler callActionHandler) {
        this.callActionHandler = callActionHandler;
    }

    @Override
    public final void run() {
        Toast.makeText(this.callActionHandler.outer.activity, "You blocked this user", Toast.LENGTH_SHORT).show();
    }
}
