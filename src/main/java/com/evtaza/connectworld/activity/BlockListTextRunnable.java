/*
 * Runnable that sets the profile screen's block-list label to the i_block_list string, reached
 * through the holder's profile activity binding.
 */
package com.evtaza.connectworld.activity;

import com.milky.lite.R;

public final class BlockListTextRunnable implements Runnable {
    public final NewUiProfileActivity.ProfileViewHolder holder;

    @Override
    public final void run() {
        holder.profileActivity.binding.blockListText.setText(R.string.i_block_list);
    }

    public BlockListTextRunnable(NewUiProfileActivity.ProfileViewHolder holder) {
        this.holder = holder;
    }
}
