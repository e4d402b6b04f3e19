/*
 * Shows the blocked layout in place of the profile and follow sections, titled i_block_list with
 * the block list visible.
 */
package com.evtaza.connectworld.activity;

import android.view.View;
import com.milky.lite.R;

public final class NewUiProfileBlockedViewRunnable implements Runnable {
    public final ProfileBlockUi state;

    public NewUiProfileBlockedViewRunnable(ProfileBlockUi profileBlockUi) {
        this.state = profileBlockUi;
    }

    @Override
    public final void run() {
        state.owner.binding.profileLayout.setVisibility(View.GONE);
        state.owner.binding.followLayout.setVisibility(View.GONE);
        state.owner.binding.blockedLayout.setVisibility(View.VISIBLE);
        // This title and visible list match the block-text runnable, while the block-list runnable
        // hides the list instead.
        state.owner.binding.blockTitle.setText(R.string.i_block_list);
        state.owner.binding.blockList.setVisibility(View.VISIBLE);
    }
}
