package com.evtaza.connectworld.activity;

import com.milky.lite.R;

/** A block push arrived: the blocked screen shows that this user has blocked the viewer. */
public final class BlockTopicOtherRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public BlockTopicOtherRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProfileBlockedScreen.show(activity, R.string.block_list, false);
    }
}
