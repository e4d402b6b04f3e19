/*
 * Puts the profile screen's block control back to its normal state: the label becomes the
 * block_list string and the blocked overlay is hidden, with the views reached through the
 * BlockStatusTask's owner.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

import com.milky.lite.R;

public final class BlockListResetRunnable implements Runnable {
    public final NewUiProfileActivity.BlockStatusTask parent;

    @Override
    public final void run() {
        parent.owner.binding.blockText.setText(R.string.block_list);
        parent.owner.binding.blockedOverlay.setVisibility(View.GONE);
    }

    public BlockListResetRunnable(NewUiProfileActivity.BlockStatusTask parent) {
        this.parent = parent;
    }
}
