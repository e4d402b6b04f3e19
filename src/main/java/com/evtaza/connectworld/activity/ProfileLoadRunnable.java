/*
 * Runnable that checks whether the current user id exists in the chat message DAO, then runs
 * ProfileFoundRunnable or ProfileMissingRunnable on the UI thread.
 */
package com.evtaza.connectworld.activity;

import com.evtaza.connectworld.utils.Utils;

public final class ProfileLoadRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public ProfileLoadRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(activity.chatMessageDao.exists(Utils.getUserId()) ? new ProfileFoundRunnable(activity) : new ProfileMissingRunnable(activity));
    }
}
