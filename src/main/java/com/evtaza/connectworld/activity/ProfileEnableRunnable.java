/*
 * Runnable that re-enables the profile's tick button. Unlike ProfileTickRunnable, it leaves the
 * button's drawable unchanged.
 */
package com.evtaza.connectworld.activity;

public final class ProfileEnableRunnable implements Runnable {
    public final NewUiProfileActivity profileActivity;

    @Override
    public final void run() {
        profileActivity.binding.tickButton.setEnabled(true);
    }

    public ProfileEnableRunnable(NewUiProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }
}
