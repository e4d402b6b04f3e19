package com.evtaza.connectworld.activity;

import com.milky.lite.R;

/** A block push arrived: the blocked screen shows that the viewer has blocked this user. */
public final class BlockTopicSelfRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public BlockTopicSelfRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProfileBlockedScreen.show(activity, R.string.i_block_list, true);
    }
}
