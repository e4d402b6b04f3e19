/*
 * When run, starts Utils.BlockedListAsync on the shared thread pool with the session's user_id,
 * the owner's activity, and the viewed profile's user ID and device token. It then sets the block
 * icon to ic_user_bloed without waiting for the task.
 */
package com.evtaza.connectworld.dialogfragment;

import android.os.AsyncTask;

import com.milky.lite.R;
import com.evtaza.connectworld.utils.Utils;

public final class ProfileRefreshRunnable implements Runnable {
    public final BlockToggleHolder owner;

    public ProfileRefreshRunnable(BlockToggleHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        (new Utils.BlockedListAsync(owner.fragment.session.getStringValue("user_id"), owner.fragment.activity, owner.fragment.profileDetail.getUser_id(), owner.fragment.profileDetail.getDevice_token(), null)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        owner.fragment.binding.blockIcon.setImageResource(R.drawable.ic_user_bloed);
    }
}
