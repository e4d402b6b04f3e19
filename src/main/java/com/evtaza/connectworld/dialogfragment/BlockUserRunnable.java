/*
 * Posted to the UI thread by BlockCheckRunnable when a match exists. It starts
 * Utils.UnblockedListAsync on AsyncTask's thread pool with both user ids and the profile's device
 * token, then switches the block icon to ic_blockeduser without waiting for that task.
 */
package com.evtaza.connectworld.dialogfragment;

import android.os.AsyncTask;

import com.milky.lite.R;
import com.evtaza.connectworld.utils.Utils;

import java.util.Objects;

public final class BlockUserRunnable implements Runnable {
    public final BlockToggleHolder owner;

    public BlockUserRunnable(BlockToggleHolder callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        // A null holder fails here with NullPointerException before any work starts.
        Objects.requireNonNull(owner);
        ProfileDialogFragment dialogFragment = owner.fragment;
        new Utils.UnblockedListAsync(owner.fragment.session.getStringValue("user_id"), dialogFragment.activity, dialogFragment.profileDetail.getUser_id(), owner.fragment.profileDetail.getDevice_token(), null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        owner.fragment.binding.blockImg.setImageResource(R.drawable.ic_blockeduser);
    }
}
