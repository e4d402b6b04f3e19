/*
 * Runnable that shows the block-list string resource as a short toast on the activity held by the
 * call handler's owner.
 */
package com.evtaza.connectworld.base;

import android.app.Activity;
import android.widget.Toast;

import com.milky.lite.R;

public final class BlockListToastCallTask implements Runnable {
    public final BaseCallActivity.CallActionHandler callActionHandler;

    public BlockListToastCallTask(BaseCallActivity.CallActionHandler callActionHandler) {
        this.callActionHandler = callActionHandler;
    }

    @Override
    public final void run() {
        // The activity is read when run executes, not when the task is built, so it reflects the
        // owner's field at that moment.
        Activity activity = this.callActionHandler.outer.activity;
        Toast.makeText(activity, activity.getString(R.string.block_list), Toast.LENGTH_SHORT).show();
    }
}
