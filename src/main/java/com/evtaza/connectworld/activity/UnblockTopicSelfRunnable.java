package com.evtaza.connectworld.activity;

import com.milky.lite.R;

/** An unblock push arrived and the block list still holds rows: the blocked screen stays, saying that the viewer has blocked this user. */
public final class UnblockTopicSelfRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public UnblockTopicSelfRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProfileBlockedScreen.show(activity, R.string.i_block_list, true);
    }
}
