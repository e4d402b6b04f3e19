package com.evtaza.connectworld.activity;

/** The user is in the local follow list: the profile shows the followed state. */
public final class ProfileFoundRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public ProfileFoundRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isFollowed = true;
        new ProfileTickRunnable(activity).run();
    }
}
