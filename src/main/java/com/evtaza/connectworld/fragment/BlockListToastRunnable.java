/*
 * Runnable that shows the block_list string resource as a short toast, using the activity reached
 * through the owner of a ChatUserListFragment holder.
 */
package com.evtaza.connectworld.fragment;

import android.app.Activity;
import android.widget.Toast;

import com.milky.lite.R;

public final class BlockListToastRunnable implements Runnable {
    public final ChatUserListFragment.Holder holder;

    @Override
    public final void run() {

        Activity curActivity = this.holder.owner.activity;
        com.android.tools.r8.GeneratedOutlineSupport.showStringToast(curActivity, R.string.block_list, curActivity, Toast.LENGTH_SHORT);
    }

    public BlockListToastRunnable(ChatUserListFragment.Holder holder) {
        this.holder = holder;
    }
}
