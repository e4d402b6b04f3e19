package com.evtaza.connectworld.activity;

import com.milky.lite.R;

/** After the viewer blocked the user: the blocked screen shows that this user has blocked the viewer. */
public final class BlockOtherBlockedRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public BlockOtherBlockedRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProfileBlockedScreen.show(activity, R.string.block_list, false);
    }
}
