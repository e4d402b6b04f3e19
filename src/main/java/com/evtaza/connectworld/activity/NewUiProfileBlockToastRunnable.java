/*
 * Runs after a block action on NewUiProfileActivity: hides blockedLayout, puts block_list in
 * blockStatusText and toasts the same string through the activity's context.
 */
package com.evtaza.connectworld.activity;

import android.view.View;
import android.widget.Toast;

import com.milky.lite.R;

public final class NewUiProfileBlockToastRunnable implements Runnable {
    public final NewUiProfileActivity.ProfileActionCallback owner;

    public NewUiProfileBlockToastRunnable(NewUiProfileActivity.ProfileActionCallback callback) {
        this.owner = callback;
    }

    public final void run() {
        owner.activity.binding.blockedLayout.setVisibility(View.GONE);
        owner.activity.binding.blockStatusText.setText(R.string.block_list);
        Toast.makeText(owner.activity.context, R.string.block_list, Toast.LENGTH_SHORT).show();
    }
}
