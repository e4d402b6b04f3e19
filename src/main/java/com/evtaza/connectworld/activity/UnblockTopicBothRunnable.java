package com.evtaza.connectworld.activity;

import android.view.View;

import com.milky.lite.R;

/** An unblock push arrived and the block list still holds rows: the blocked screen stays, saying that both users have blocked each other. */
public final class UnblockTopicBothRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public UnblockTopicBothRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.mainContent.setVisibility(View.GONE);
        activity.binding.emptyLyt.setVisibility(View.GONE);
        activity.binding.blockLyt.setVisibility(View.VISIBLE);
        activity.binding.blockText.setText(R.string.both_block_list);
        // Only a user the viewer blocked can be unblocked from here.
        activity.binding.unblockBtn.setVisibility(View.VISIBLE);
        activity.binding.profileUnBlockBtn.setVisibility(View.VISIBLE);
        activity.binding.profileBlockBtn.setVisibility(View.GONE);
        activity.binding.userProfileProgressBar.setVisibility(View.GONE);
    }
}
