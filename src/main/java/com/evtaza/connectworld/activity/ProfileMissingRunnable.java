package com.evtaza.connectworld.activity;

/** The user is not in the local follow list: the profile offers to follow. */
public final class ProfileMissingRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public ProfileMissingRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isFollowed = false;
        new NewUiProfileAddIconRunnable(activity).run();
    }
}
