package com.evtaza.connectworld.activity;

import android.widget.Toast;

import com.milky.lite.R;

/** This user has blocked the viewer: the viewer is told, so the live preview does not open. */
public final class LiveOtherBlockedRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public LiveOtherBlockedRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.block_list, Toast.LENGTH_SHORT).show();
    }
}
