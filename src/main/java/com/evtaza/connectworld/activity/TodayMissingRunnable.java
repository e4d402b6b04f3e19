package com.evtaza.connectworld.activity;

/**
 * Today's free call has not been taken yet (no preference under today's date): the profile shows
 * the free badge.
 */
public final class TodayMissingRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public TodayMissingRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new NewUiProfileFreeBadgeRunnable(activity).run();
    }
}
