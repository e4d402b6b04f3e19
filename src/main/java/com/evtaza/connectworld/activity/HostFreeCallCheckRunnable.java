package com.evtaza.connectworld.activity;

import com.evtaza.connectworld.utils.Utils;

/**
 * Free-rate profile of a host, seen by a viewer without cards: while today's share offer is open
 * (a share earns the free-call card), the call button shows "Free"; otherwise the normal video
 * call button. Reads the share table, so it runs off the UI thread and posts the result.
 */
public final class HostFreeCallCheckRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public HostFreeCallCheckRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.chatMessageDao.existsForDate(Utils.getTodayDate())) {
            activity.runOnUiThread(new NewUiProfileFreeBadgeRunnable(activity));
        } else {
            activity.runOnUiThread(new VideoCallButtonRunnable(activity));
        }
    }
}
