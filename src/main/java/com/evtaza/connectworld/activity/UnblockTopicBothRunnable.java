package com.evtaza.connectworld.activity;

import com.milky.lite.R;

/** An unblock push arrived and the block list still holds rows: the blocked screen stays, saying that both users have blocked each other. */
public final class UnblockTopicBothRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public UnblockTopicBothRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProfileBlockedScreen.show(activity, R.string.both_block_list, true);
    }
}
