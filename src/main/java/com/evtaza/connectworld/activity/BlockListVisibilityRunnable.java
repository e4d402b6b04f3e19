/*
 * Switches the profile screen to its block-list view. The main content and blocked layouts are
 * hidden with GONE, the block-list layout is shown, and its label is set to the block_list string.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

import com.milky.lite.R;

public final class BlockListVisibilityRunnable implements Runnable {
    public final NewUiProfileActivity.ProfileViewHolder holder;

    @Override
    public final void run() {
        holder.profileActivity.binding.mainContent.setVisibility(View.GONE);
        holder.profileActivity.binding.blockedLayout.setVisibility(View.GONE);
        holder.profileActivity.binding.blockListLayout.setVisibility(View.VISIBLE);
        holder.profileActivity.binding.blockListText.setText(R.string.block_list);
    }

    public BlockListVisibilityRunnable(NewUiProfileActivity.ProfileViewHolder holder) {
        this.holder = holder;
    }
}
