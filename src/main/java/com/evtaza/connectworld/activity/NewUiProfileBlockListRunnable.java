/*
 * Switches the profile screen to the blocked layout, hiding the profile and follow sections.
 */
package com.evtaza.connectworld.activity;

import android.view.View;
import com.milky.lite.R;

public final class NewUiProfileBlockListRunnable implements Runnable {
    public final ProfileBlockUi state;

    public NewUiProfileBlockListRunnable(ProfileBlockUi profileBlockUi) {
        this.state = profileBlockUi;
    }

    @Override
    public final void run() {
        state.owner.binding.profileLayout.setVisibility(View.GONE);
        state.owner.binding.followLayout.setVisibility(View.GONE);
        state.owner.binding.blockedLayout.setVisibility(View.VISIBLE);
        // Unlike the blocked-view runnable, the list stays hidden here and the title uses
        // block_list rather than i_block_list.
        state.owner.binding.blockList.setVisibility(View.GONE);
        state.owner.binding.blockTitle.setText(R.string.block_list);
    }
}
