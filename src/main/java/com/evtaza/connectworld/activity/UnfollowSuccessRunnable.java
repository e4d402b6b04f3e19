/*
 * Shows the unfollowed icon once the unfollow request has succeeded.
 */
package com.evtaza.connectworld.activity;

import com.milky.lite.R;

/** The unfollow answer came: the unfollowed state shows. */
public final class UnfollowSuccessRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public UnfollowSuccessRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only the icon changes; isFollowed and re-enabling the button are left to the other
        // runnables, such as UnfollowEndRunnable.
        activity.binding.followButton.setImageResource(R.drawable.ic_person_add);
    }
}
