package com.evtaza.connectworld.fragment;

import android.app.Activity;

import com.milky.lite.R;

/**
 * Runnable that shows the block_list string for the ChatUserListFragment holder's activity.
 */
public final class BlockListToastRunnable implements Runnable {
    public final ChatUserListFragment.Holder holder;

    @Override
    public final void run() {

        Activity curActivity = this.holder.owner.activity;
        com.android.tools.r8.a_2.n0(curActivity, R.string.block_list, curActivity, 0);
    }

    public BlockListToastRunnable(ChatUserListFragment.Holder holder) {
        this.holder = holder;
    }
}
