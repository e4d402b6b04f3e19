/*
 * Re-enables the follow button of one follower row and makes it clickable again.
 * FollowToggleListener posts it with a 2000 ms delay after disabling that button.
 */
package com.evtaza.connectworld.adapter;

public final class ButtonReenableRunnable implements Runnable {
    public final FollowerListAdapter.FollowerViewHolder holder;


    @Override
    public final void run() {
        this.holder.followButton.setEnabled(true);
        this.holder.followButton.setClickable(true);
    }

    public ButtonReenableRunnable(FollowerListAdapter.FollowerViewHolder followerViewHolder) {
        this.holder = followerViewHolder;
    }
}
