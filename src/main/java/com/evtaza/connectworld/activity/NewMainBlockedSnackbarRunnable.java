/*
 * Shows the block_list string in a short toast over the currentActivity held by the callback's
 * activity; the string is resolved from that same activity.
 */
package com.evtaza.connectworld.activity;

import android.app.Activity;
import android.widget.Toast;

import com.milky.lite.R;

public final class NewMainBlockedSnackbarRunnable implements Runnable {
    public final NewMainActivity.BlockCheckCallback owner;

    public NewMainBlockedSnackbarRunnable(NewMainActivity.BlockCheckCallback callback) {
        this.owner = callback;
    }

    public final void run() {
        Activity currentActivity = this.owner.activity.currentActivity;
        Toast.makeText(currentActivity, currentActivity.getString(R.string.block_list), Toast.LENGTH_SHORT).show();
    }
}
