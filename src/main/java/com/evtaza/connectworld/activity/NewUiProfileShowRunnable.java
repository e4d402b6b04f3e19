/*
 * Restores the normal profile view: the profile layout is shown while the follow and blocked
 * layouts are hidden, undoing the blocked-layout runnables.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class NewUiProfileShowRunnable implements Runnable {
    public final ProfileBlockUi state;

    public NewUiProfileShowRunnable(ProfileBlockUi profileBlockUi) {
        this.state = profileBlockUi;
    }

    @Override
    public final void run() {
        state.owner.binding.profileLayout.setVisibility(View.VISIBLE);
        state.owner.binding.followLayout.setVisibility(View.GONE);
        state.owner.binding.blockedLayout.setVisibility(View.GONE);
    }
}
