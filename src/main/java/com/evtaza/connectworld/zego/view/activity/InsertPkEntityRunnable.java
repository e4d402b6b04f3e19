/*
 * Wraps a single insertUserSummary call on the activity's DAO with the given summary, so the
 * insert happens on whichever thread runs this Runnable.
 */
package com.evtaza.connectworld.zego.view.activity;

import com.evtaza.connectworld.roomdb.entitymodel.UserSummary;

public final class InsertPkEntityRunnable implements Runnable {
    public final ZegoHostLiveActivity activity;
    public final UserSummary userSummary;

    @Override
    public final void run() {
        this.activity.myDao.insertUserSummary(this.userSummary);
    }

    public InsertPkEntityRunnable(ZegoHostLiveActivity activity, UserSummary userSummary) {
        this.activity = activity;
        this.userSummary = userSummary;
    }
}
