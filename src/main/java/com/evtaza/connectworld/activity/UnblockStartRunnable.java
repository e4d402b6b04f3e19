package com.evtaza.connectworld.activity;

import android.view.View;

/** The viewer unblocked the user: the profile content comes back (a block left in the list shows again after). */
public final class UnblockStartRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public UnblockStartRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.blockLyt.setVisibility(View.GONE);
        activity.binding.emptyLyt.setVisibility(View.GONE);
        activity.binding.mainContent.setVisibility(View.VISIBLE);
        activity.binding.profileUnBlockBtn.setVisibility(View.GONE);
        activity.binding.profileBlockBtn.setVisibility(View.VISIBLE);
        activity.binding.unblockBtn.setVisibility(View.GONE);
    }
}
