package com.evtaza.connectworld.activity;

import android.widget.Toast;

import com.milky.lite.R;

/** The viewer has blocked this user: the viewer is told, so the live preview does not open. */
public final class LiveSelfBlockedRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public LiveSelfBlockedRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.i_block_list, Toast.LENGTH_SHORT).show();
    }
}
