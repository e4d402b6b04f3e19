package com.evtaza.connectworld.activity;

import com.milky.lite.R;

/** A follow was tapped: the button is off until FollowEndRunnable and shows the followed state. */
public final class FollowStartRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public FollowStartRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.clFollow.setEnabled(false);
        activity.binding.followButton.setImageResource(R.drawable.ic_tick_checked);
    }
}
