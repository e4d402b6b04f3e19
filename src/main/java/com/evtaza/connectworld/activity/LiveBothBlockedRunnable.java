package com.evtaza.connectworld.activity;

import android.widget.Toast;

import com.milky.lite.R;

/** Both users have blocked each other: the viewer is told, so the live preview does not open. */
public final class LiveBothBlockedRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public LiveBothBlockedRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.both_block_list, Toast.LENGTH_SHORT).show();
    }
}
