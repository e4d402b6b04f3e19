package com.evtaza.connectworld.activity;

import com.milky.lite.R;

/** After the viewer unblocked the user the block list still holds rows: the blocked screen stays, saying that the viewer has blocked this user. */
public final class UnblockSelfBlockedRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public UnblockSelfBlockedRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProfileBlockedScreen.show(activity, R.string.i_block_list, true);
    }
}
