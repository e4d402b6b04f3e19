package com.evtaza.connectworld.activity;

import android.view.View;

import com.milky.lite.R;

/** An unblock push arrived and the block list still holds rows: the blocked screen stays, saying that this user has blocked the viewer. */
public final class UnblockTopicOtherRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public UnblockTopicOtherRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.mainContent.setVisibility(View.GONE);
        activity.binding.emptyLyt.setVisibility(View.GONE);
        activity.binding.blockLyt.setVisibility(View.VISIBLE);
        activity.binding.blockText.setText(R.string.block_list);
        // Only a user the viewer blocked can be unblocked from here.
        activity.binding.unblockBtn.setVisibility(View.GONE);
        activity.binding.profileUnBlockBtn.setVisibility(View.GONE);
        activity.binding.profileBlockBtn.setVisibility(View.VISIBLE);
        activity.binding.userProfileProgressBar.setVisibility(View.GONE);
    }
}
