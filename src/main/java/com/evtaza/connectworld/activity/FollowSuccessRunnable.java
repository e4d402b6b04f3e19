/*
 * Sets the follow button's icon to the checked tick. Unlike FollowEndRunnable, it leaves
 * clFollow's enabled state alone and does not read isFollowed.
 */
package com.evtaza.connectworld.activity;

import com.milky.lite.R;

/** The follow was stored: the followed state shows. */
public final class FollowSuccessRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public FollowSuccessRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.followButton.setImageResource(R.drawable.ic_tick_checked);
    }
}
