/*
 * Runnable that reaches the profile activity through the block-list updater and its receiver. It
 * shows the block layout with the both-block-list text and repeats that text in a short toast.
 */
package com.evtaza.connectworld.activity;

import android.view.View;
import android.widget.Toast;

import com.milky.lite.R;

public final class BlockListToastRunnable implements Runnable {
    public final NewUiProfileActivity.ProfileStatusReceiver.BlockListUpdater runnable;

    public BlockListToastRunnable(NewUiProfileActivity.ProfileStatusReceiver.BlockListUpdater blockListUpdater) {
        this.runnable = blockListUpdater;
    }

    @Override
    public final void run() {
        runnable.receiver.activity.binding.blockLayout.setVisibility(View.VISIBLE);
        runnable.receiver.activity.binding.blockText.setText(R.string.both_block_list);
        Toast.makeText(runnable.receiver.activity.context, R.string.both_block_list, Toast.LENGTH_SHORT).show();
    }
}
