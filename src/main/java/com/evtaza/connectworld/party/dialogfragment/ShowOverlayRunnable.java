/*
 * Makes the follow row and the follow button of the UserCheckThread's dialog visible; since it
 * changes views, it must run on the main thread.
 */
package com.evtaza.connectworld.party.dialogfragment;

import android.view.View;

public final class ShowOverlayRunnable implements Runnable {
    public final UserCheckThread holder;

    @Override
    public final void run() {
        holder.dialog.binding.profileFollowLinear.setVisibility(View.VISIBLE);
        holder.dialog.binding.profileFollowBtn.setVisibility(View.VISIBLE);
    }

    public ShowOverlayRunnable(UserCheckThread userCheckThread) {
        this.holder = userCheckThread;
    }
}
