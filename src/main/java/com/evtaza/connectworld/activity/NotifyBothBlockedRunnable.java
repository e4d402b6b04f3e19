package com.evtaza.connectworld.activity;

import android.widget.Toast;

import com.milky.lite.R;

/** Both users have blocked each other: the viewer is told, so the chat does not open from the message banner. */
public final class NotifyBothBlockedRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public NotifyBothBlockedRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.both_block_list, Toast.LENGTH_SHORT).show();
    }
}
