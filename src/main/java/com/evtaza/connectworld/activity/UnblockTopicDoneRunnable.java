package com.evtaza.connectworld.activity;

/** An unblock push was handled: the profile is fetched again, which shows it or the blocked screen from the local block list. */
public final class UnblockTopicDoneRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public UnblockTopicDoneRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reloadProfile();
    }
}
