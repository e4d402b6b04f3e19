/*
 * Profile-screen UI step, reached through a BlockListUpdater, that shows the blocked banner, sets
 * the block text to the i_block_list string and shows the same string as a short toast.
 */
package com.evtaza.connectworld.activity;

import android.view.View;
import android.widget.Toast;

import com.milky.lite.R;

public final class ShowBlockedStatusRunnable implements Runnable {
    public final BlockListUpdater wrapper;

    public ShowBlockedStatusRunnable(BlockListUpdater wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        NewUiProfileActivity activity = wrapper.activity;
        activity.binding.blockedView.setVisibility(View.VISIBLE);
        activity.binding.blockText.setText(R.string.i_block_list);
        Toast.makeText(activity.context, R.string.i_block_list, Toast.LENGTH_SHORT).show();
    }
}
