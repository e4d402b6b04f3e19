package com.evtaza.connectworld.activity;

import com.milky.lite.R;

/**
 * Switches the profile screen to the blocked state: profile and follow are hidden, the block list
 * is shown.
 */
public final class NewUiProfileBlockedViewRunnable implements Runnable {
    public final ProfileBlockUi state;

    public NewUiProfileBlockedViewRunnable(ProfileBlockUi profileBlockUi) {
        this.state = profileBlockUi;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProfileBlockUi ui = this.state;
        // 8 is View.GONE and 0 is View.VISIBLE.
        ui.owner.binding.profileLayout.setVisibility(8);
        ui.owner.binding.followLayout.setVisibility(8);
        ui.owner.binding.blockedLayout.setVisibility(0);
        ui.owner.binding.blockTitle.setText(R.string.i_block_list);
        ui.owner.binding.blockList.setVisibility(0);
    }
}
