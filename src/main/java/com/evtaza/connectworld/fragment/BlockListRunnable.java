/*
 * Shows a short toast of the block_list string resource, using the activity held by the block
 * handler's card fragment.
 */
package com.evtaza.connectworld.fragment;

import android.app.Activity;
import android.widget.Toast;

import com.milky.lite.R;

public final class BlockListRunnable implements Runnable {
    public final CardFragment.BlockActionHandler owner;

    public BlockListRunnable(CardFragment.BlockActionHandler handler) {
        this.owner = handler;
    }

    @Override
    public final void run() {
        Activity activity = this.owner.fragment.activity;
        Toast.makeText(activity, activity.getString(R.string.block_list), Toast.LENGTH_SHORT).show();
    }
}
