package com.evtaza.connectworld.activity;

import com.milky.lite.R;

/** After the viewer blocked the user: the blocked screen shows that both users have blocked each other. */
public final class BlockBothBlockedRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public BlockBothBlockedRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProfileBlockedScreen.show(activity, R.string.both_block_list, true);
    }
}
