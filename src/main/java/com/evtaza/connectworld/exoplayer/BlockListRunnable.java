/*
 * Shows the block_list string as a short toast; CallCheckRunnable posts it when the user has one
 * block row whose type is not "1".
 */
package com.evtaza.connectworld.exoplayer;

import android.app.Activity;
import android.widget.Toast;

import com.milky.lite.R;

public final class BlockListRunnable implements Runnable {
    public final Activity activity;

    @Override
    public final void run() {
        String message = activity.getString(R.string.block_list);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public BlockListRunnable(Activity activity) {
        this.activity = activity;
    }
}
