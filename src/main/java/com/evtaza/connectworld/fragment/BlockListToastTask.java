/*
 * Runnable for NewLiveFragment that shows the block_list string resource as a short toast on the
 * activity reached through its holder's owner.
 */
package com.evtaza.connectworld.fragment;

import android.app.Activity;
import android.widget.Toast;

import com.milky.lite.R;

public final class BlockListToastTask implements Runnable {
    public final NewLiveFragment.Holder holder;

    @Override
    public final void run() {

        Activity curActivity = this.holder.owner.activity;
        com.android.tools.r8.GeneratedOutlineSupport.showStringToast(curActivity, R.string.block_list, curActivity, Toast.LENGTH_SHORT);
    }

    public BlockListToastTask(NewLiveFragment.Holder holder) {
        this.holder = holder;
    }
}
