package com.evtaza.connectworld.activity;

import android.widget.Toast;

import com.milky.lite.R;

/** The viewer has blocked this user: the viewer is told, so the chat does not open from the message banner. */
public final class NotifySelfBlockedRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public NotifySelfBlockedRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.i_block_list, Toast.LENGTH_SHORT).show();
    }
}
