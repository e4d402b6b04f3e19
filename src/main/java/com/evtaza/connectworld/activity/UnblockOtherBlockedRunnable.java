package com.evtaza.connectworld.activity;

import com.milky.lite.R;

/** After the viewer unblocked the user the block list still holds rows: the blocked screen stays, saying that this user has blocked the viewer. */
public final class UnblockOtherBlockedRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public UnblockOtherBlockedRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProfileBlockedScreen.show(activity, R.string.block_list, false);
    }
}
