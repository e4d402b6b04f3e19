package com.evtaza.connectworld.activity;

import android.view.View;

import com.milky.lite.R;

/** After the viewer unblocked the user the block list still holds rows: the blocked screen stays, saying that the viewer has blocked this user. */
public final class UnblockSelfBlockedRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public UnblockSelfBlockedRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.mainContent.setVisibility(View.GONE);
        activity.binding.emptyLyt.setVisibility(View.GONE);
        activity.binding.blockLyt.setVisibility(View.VISIBLE);
        activity.binding.blockText.setText(R.string.i_block_list);
        // Only a user the viewer blocked can be unblocked from here.
        activity.binding.unblockBtn.setVisibility(View.VISIBLE);
        activity.binding.profileUnBlockBtn.setVisibility(View.VISIBLE);
        activity.binding.profileBlockBtn.setVisibility(View.GONE);
        activity.binding.userProfileProgressBar.setVisibility(View.GONE);
    }
}
