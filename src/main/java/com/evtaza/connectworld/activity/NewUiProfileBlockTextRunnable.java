/*
 * Updates only the blocked layout's title to i_block_list and shows the block list, leaving the
 * other sections' visibility as they are; run it on the UI thread.
 */
package com.evtaza.connectworld.activity;

import android.view.View;
import com.milky.lite.R;

public final class NewUiProfileBlockTextRunnable implements Runnable {
    public final BlockListUpdater state;

    public NewUiProfileBlockTextRunnable(BlockListUpdater blockListUpdater) {
        this.state = blockListUpdater;
    }

    @Override
    public final void run() {
        state.owner.binding.blockTitle.setText(R.string.i_block_list);
        state.owner.binding.blockList.setVisibility(View.VISIBLE);
    }
}
