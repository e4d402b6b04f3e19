/*
 * Hides the follow row and the follow button of the dialog held by the given UserCheckThread;
 * because it touches views, it must run on the main thread.
 */
package com.evtaza.connectworld.party.dialogfragment;

import android.view.View;

public final class HideOverlayRunnable implements Runnable {
    public final UserCheckThread holder;

    @Override
    public final void run() {
        holder.dialog.binding.profileFollowLinear.setVisibility(View.GONE);
        holder.dialog.binding.profileFollowBtn.setVisibility(View.GONE);
    }

    public HideOverlayRunnable(UserCheckThread userCheckThread) {
        this.holder = userCheckThread;
    }
}
