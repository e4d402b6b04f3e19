package com.evtaza.connectworld.activity;

import com.milky.lite.R;

/**
 * Shows the block list under the i_block_list title. It touches views, so run it on the UI thread.
 */
public final class NewUiProfileBlockTextRunnable implements Runnable {
    public final BlockListUpdater state;

    public NewUiProfileBlockTextRunnable(BlockListUpdater blockListUpdater) {
        this.state = blockListUpdater;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BlockListUpdater updater = this.state;
        updater.owner.binding.blockTitle.setText(R.string.i_block_list);
        // 0 is View.VISIBLE.
        updater.owner.binding.blockList.setVisibility(0);
    }
}
