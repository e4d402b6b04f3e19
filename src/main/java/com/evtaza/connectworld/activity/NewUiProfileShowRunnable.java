package com.evtaza.connectworld.activity;

/**
 * Restores the normal profile: profile visible, follow and blocked layouts gone.
 */
public final class NewUiProfileShowRunnable implements Runnable {
    public final ProfileBlockUi state;

    public NewUiProfileShowRunnable(ProfileBlockUi profileBlockUi) {
        this.state = profileBlockUi;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProfileBlockUi ui = this.state;
        ui.owner.binding.profileLayout.setVisibility(0);
        ui.owner.binding.followLayout.setVisibility(8);
        ui.owner.binding.blockedLayout.setVisibility(8);
    }
}
