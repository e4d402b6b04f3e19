package com.evtaza.connectworld.activity;

import com.milky.lite.R;

/** The follow button accepts taps again and shows the state the request left. */
public final class UnfollowEndRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public UnfollowEndRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.clFollow.setEnabled(true);
        activity.binding.followButton.setImageResource(activity.isFollowed ? R.drawable.ic_tick_checked : R.drawable.ic_person_add);
    }
}
