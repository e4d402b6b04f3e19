package com.evtaza.connectworld.activity;

import android.widget.Toast;

import com.milky.lite.R;

/** This user has blocked the viewer: the viewer is told, so the follow is not sent. */
public final class FollowOtherBlockedRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public FollowOtherBlockedRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.block_list, Toast.LENGTH_SHORT).show();
    }
}
