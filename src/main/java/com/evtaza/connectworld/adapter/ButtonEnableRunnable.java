/*
 * Turns a follower row's symbol view back on when run, making it both enabled and clickable again.
 */
package com.evtaza.connectworld.adapter;

public final class ButtonEnableRunnable implements Runnable {
    public final FollowerAdapter.FollowerViewHolder holder;

    public ButtonEnableRunnable(FollowerAdapter.FollowerViewHolder followerViewHolder) {
        this.holder = followerViewHolder;
    }

    @Override
    public final void run() {
        holder.symbol.setEnabled(true);
        holder.symbol.setClickable(true);
    }
}
