/*
 * Runnable that sets the profile screen's block-list label to the both_block_list string, reached
 * through the holder's profile activity binding.
 */
package com.evtaza.connectworld.activity;

import com.milky.lite.R;

public final class BothBlockListRunnable implements Runnable {
    public final NewUiProfileActivity.ProfileViewHolder holder;

    @Override
    public final void run() {
        holder.profileActivity.binding.blockListText.setText(R.string.both_block_list);
    }

    public BothBlockListRunnable(NewUiProfileActivity.ProfileViewHolder holder) {
        this.holder = holder;
    }
}
