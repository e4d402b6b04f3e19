package com.evtaza.connectworld.fragment;

import android.app.Activity;

import com.milky.lite.R;

/**
 * Runnable that shows the block_list string for the NewLiveFragment holder's activity.
 */
public final class BlockListToastTask implements Runnable {
    public final NewLiveFragment.Holder holder;

    @Override
    public final void run() {

        Activity curActivity = this.holder.owner.activity;
        com.android.tools.r8.a_2.n0(curActivity, R.string.block_list, curActivity, 0);
    }

    public BlockListToastTask(NewLiveFragment.Holder holder) {
        this.holder = holder;
    }
}
