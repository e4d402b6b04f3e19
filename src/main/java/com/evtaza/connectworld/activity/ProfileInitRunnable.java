/*
 * Runnable that checks whether prefs holds a key for today's date, then runs TodayStoredRunnable
 * or TodayMissingRunnable on the UI thread. The prefs check itself runs on whatever thread calls
 * run.
 */
package com.evtaza.connectworld.activity;

import com.evtaza.connectworld.utils.Utils;

public final class ProfileInitRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public ProfileInitRunnable(NewUiProfileActivity newUiProfileActivity) {
        this.activity = newUiProfileActivity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(activity.prefs.contains(Utils.getTodayDate())
                ? new TodayStoredRunnable(activity) : new TodayMissingRunnable(activity));
    }
}
