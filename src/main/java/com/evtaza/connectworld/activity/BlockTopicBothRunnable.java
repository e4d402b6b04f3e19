package com.evtaza.connectworld.activity;

import com.milky.lite.R;

/** A block push arrived: the blocked screen shows that both users have blocked each other. */
public final class BlockTopicBothRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public BlockTopicBothRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProfileBlockedScreen.show(activity, R.string.both_block_list, true);
    }
}
