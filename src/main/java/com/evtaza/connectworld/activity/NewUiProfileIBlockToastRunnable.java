/*
 * Toast form of the i_block_list status for ProfileActionCallback: makes blockedLayout visible,
 * puts i_block_list in blockStatusText and toasts the same resource through the activity's
 * context.
 */
package com.evtaza.connectworld.activity;

import android.view.View;
import android.widget.Toast;

import com.milky.lite.R;

public final class NewUiProfileIBlockToastRunnable implements Runnable {
    public final NewUiProfileActivity.ProfileActionCallback owner;

    public NewUiProfileIBlockToastRunnable(NewUiProfileActivity.ProfileActionCallback callback) {
        this.owner = callback;
    }

    public final void run() {
        owner.activity.binding.blockedLayout.setVisibility(View.VISIBLE);
        owner.activity.binding.blockStatusText.setText(R.string.i_block_list);
        Toast.makeText(owner.activity.context, R.string.i_block_list, Toast.LENGTH_SHORT).show();
    }
}
