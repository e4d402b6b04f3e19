/*
 * Runnable that enables the profile's tick button and sets its image to ic_tick_checked, loaded
 * from the resources of the profile activity's activity field.
 */
package com.evtaza.connectworld.activity;

import com.milky.lite.R;

public final class ProfileTickRunnable implements Runnable {
    public final NewUiProfileActivity profileActivity;

    @Override
    public final void run() {
        profileActivity.binding.tickButton.setEnabled(true);
        profileActivity.binding.tickButton.setImageDrawable(profileActivity.activity.getResources().getDrawable(R.drawable.ic_tick_checked));
    }

    public ProfileTickRunnable(NewUiProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }
}
