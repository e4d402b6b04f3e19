package com.evtaza.connectworld.activity;

import android.widget.Toast;

import com.milky.lite.R;

/** Both users have blocked each other: the viewer is told, so the follow is not sent. */
public final class FollowBothBlockedRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public FollowBothBlockedRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.both_block_list, Toast.LENGTH_SHORT).show();
    }
}
