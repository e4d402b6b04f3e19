package com.evtaza.connectworld.activity;

import com.milky.lite.R;

/** An unfollow was tapped: the button is off until UnfollowEndRunnable and shows the unfollowed state. */
public final class UnfollowStartRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public UnfollowStartRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.clFollow.setEnabled(false);
        activity.binding.followButton.setImageResource(R.drawable.ic_person_add);
    }
}
