package com.evtaza.connectworld.activity;

import com.milky.lite.R;

public final class BothBlockedUiRunnable implements Runnable {
    public final NewUiProfileActivity.BlockStatusTask parent;

    @Override
    public final void run() {
        // 0 is View.VISIBLE. This touches views, so it must run on the main thread.
        parent.owner.binding.blockText.setText(R.string.both_block_list);
        parent.owner.binding.blockedOverlay.setVisibility(0);
    }

    public BothBlockedUiRunnable(NewUiProfileActivity.BlockStatusTask parent) {
        this.parent = parent;
    }
}
