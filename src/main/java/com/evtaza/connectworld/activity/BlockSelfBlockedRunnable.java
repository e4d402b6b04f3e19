package com.evtaza.connectworld.activity;

import com.milky.lite.R;

/** After the viewer blocked the user: the blocked screen shows that the viewer has blocked this user. */
public final class BlockSelfBlockedRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public BlockSelfBlockedRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProfileBlockedScreen.show(activity, R.string.i_block_list, true);
    }
}
