package com.evtaza.connectworld.activity;

import android.view.View;

/** Shows the profile form layout and hides the profile section and loading layouts. */
public final class ProfileFormShowRunnable implements Runnable {
    public final BlockListUpdater holder;

    public ProfileFormShowRunnable(BlockListUpdater holder) {
        this.holder = holder;
    }

    /**
     * Counterpart of ProfileSectionShowRunnable: all three visibilities are set on every run,
     * leaving only the form visible.
     */
    @Override
    public final void run() {
        this.holder.owner.activity.binding.profileSectionLayout.setVisibility(View.GONE);
        this.holder.owner.activity.binding.loadingLayout.setVisibility(View.GONE);
        this.holder.owner.activity.binding.profileFormLayout.setVisibility(View.VISIBLE);
    }
}
