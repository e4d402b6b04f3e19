package com.evtaza.connectworld.activity;

import com.milky.lite.R;

/** An unblock push arrived and the block list still holds rows: the blocked screen stays, saying that this user has blocked the viewer. */
public final class UnblockTopicOtherRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public UnblockTopicOtherRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProfileBlockedScreen.show(activity, R.string.block_list, false);
    }
}
