/*
 * Switches the profile screen to its section view.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

/** Shows the profile section layout and hides the loading and form layouts. */
public final class ProfileSectionShowRunnable implements Runnable {
    /**
     * The layouts are reached through holder.owner.activity.binding, so this runnable needs that
     * chain in place when it runs.
     */
    public final BlockListUpdater holder;

    public ProfileSectionShowRunnable(BlockListUpdater holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.owner.activity.binding.profileSectionLayout.setVisibility(View.VISIBLE);
        this.holder.owner.activity.binding.loadingLayout.setVisibility(View.GONE);
        this.holder.owner.activity.binding.profileFormLayout.setVisibility(View.GONE);
    }
}
