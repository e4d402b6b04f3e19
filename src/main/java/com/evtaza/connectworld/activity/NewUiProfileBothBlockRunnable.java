/*
 * Run by NewUiProfileActivity.BlockStatusCallback. The text is set before blockedLayout becomes
 * visible, so the banner never appears with the previous status text, and no toast is shown.
 */
package com.evtaza.connectworld.activity;

import android.view.View;
import com.milky.lite.R;

public final class NewUiProfileBothBlockRunnable implements Runnable {
    public final NewUiProfileActivity.BlockStatusCallback owner;

    public NewUiProfileBothBlockRunnable(NewUiProfileActivity.BlockStatusCallback callback) {
        this.owner = callback;
    }

    /**
     * Shows the blocked banner with the both_block_list text.
     */
    public final void run() {
        owner.activity.binding.blockStatusText.setText(R.string.both_block_list);
        owner.activity.binding.blockedLayout.setVisibility(View.VISIBLE);
    }
}
