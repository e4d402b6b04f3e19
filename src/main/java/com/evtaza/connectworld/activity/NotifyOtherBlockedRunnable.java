package com.evtaza.connectworld.activity;

import android.widget.Toast;

import com.milky.lite.R;

/** This user has blocked the viewer: the viewer is told, so the chat does not open from the message banner. */
public final class NotifyOtherBlockedRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public NotifyOtherBlockedRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.block_list, Toast.LENGTH_SHORT).show();
    }
}
