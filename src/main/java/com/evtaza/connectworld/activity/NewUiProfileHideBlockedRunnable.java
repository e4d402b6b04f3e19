/*
 * Run for BlockStatusCallback: it sets the block status text of the callback's activity back to
 * block_list and hides that activity's blocked layout.
 */
package com.evtaza.connectworld.activity;

import android.view.View;
import com.milky.lite.R;

public final class NewUiProfileHideBlockedRunnable implements Runnable {
    public final NewUiProfileActivity.BlockStatusCallback owner;

    public NewUiProfileHideBlockedRunnable(NewUiProfileActivity.BlockStatusCallback callback) {
        this.owner = callback;
    }

    public final void run() {
        owner.activity.binding.blockStatusText.setText(R.string.block_list);
        owner.activity.binding.blockedLayout.setVisibility(View.GONE);
    }
}
