/*
 * Marks the profile screen as mutually blocked: the label switches to the both_block_list string
 * and the blocked overlay becomes visible, the reverse of BlockListResetRunnable.
 */
package com.evtaza.connectworld.activity;

import android.view.View;
import com.milky.lite.R;

public final class BothBlockedUiRunnable implements Runnable {
    public final NewUiProfileActivity.BlockStatusTask parent;

    @Override
    public final void run() {
        parent.owner.binding.blockText.setText(R.string.both_block_list);
        parent.owner.binding.blockedOverlay.setVisibility(View.VISIBLE);
    }

    public BothBlockedUiRunnable(NewUiProfileActivity.BlockStatusTask parent) {
        this.parent = parent;
    }
}
