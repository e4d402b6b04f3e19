package com.evtaza.connectworld.activity;

import android.view.View;

import com.milky.lite.R;

/** A block push arrived: the blocked screen shows that the viewer has blocked this user. */
public final class BlockTopicSelfRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public BlockTopicSelfRunnable(NewUiProfileActivity activity) {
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
