package com.evtaza.connectworld.activity;

import com.milky.lite.R;

/** After the viewer unblocked the user the block list still holds rows: the blocked screen stays, saying that both users have blocked each other. */
public final class UnblockBothBlockedRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public UnblockBothBlockedRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProfileBlockedScreen.show(activity, R.string.both_block_list, true);
    }
}
