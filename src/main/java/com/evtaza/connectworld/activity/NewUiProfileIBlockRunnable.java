/*
 * Run by NewUiProfileActivity.BlockStatusCallback. Setting the text before blockedLayout becomes
 * visible keeps the banner from showing its previous status, and no toast is shown.
 */
package com.evtaza.connectworld.activity;

import android.view.View;
import com.milky.lite.R;

public final class NewUiProfileIBlockRunnable implements Runnable {
    public final NewUiProfileActivity.BlockStatusCallback owner;

    public NewUiProfileIBlockRunnable(NewUiProfileActivity.BlockStatusCallback callback) {
        this.owner = callback;
    }

    /**
     * Shows the blocked banner with the i_block_list text.
     */
    public final void run() {
        owner.activity.binding.blockStatusText.setText(R.string.i_block_list);
        owner.activity.binding.blockedLayout.setVisibility(View.VISIBLE);
    }
}
