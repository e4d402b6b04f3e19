/*
 * Runnable that shows the block-list string resource as a short toast on the given activity; it
 * must run on a looper thread, as Toast requires.
 */
package com.evtaza.connectworld.base;

import android.app.Activity;
import android.widget.Toast;

import com.milky.lite.R;

public final class BlockListActivityToastTask implements Runnable {
    public final Activity activity;

    public BlockListActivityToastTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, activity.getString(R.string.block_list), Toast.LENGTH_SHORT).show();
    }
}
