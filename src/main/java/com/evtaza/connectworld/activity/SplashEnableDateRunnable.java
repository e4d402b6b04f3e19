/*
 * Writes the Utils.vipNickname() value to the is_enable_date preference when the DAO has no record
 * under either hasDateRecord check yet countDateRecords(…, true) reports at least one.
 */
package com.evtaza.connectworld.activity;

import com.evtaza.connectworld.utils.Utils;

public final class SplashEnableDateRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashEnableDateRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        if (!activity.chatMessageDao.hasDateRecord(Utils.vipNickname()) && !activity.chatMessageDao.hasDateRecordCompact(Utils.vipNickname()) && activity.chatMessageDao.countDateRecords(Utils.vipNickname(), true) >= 1) {
            activity.prefs.putString("is_enable_date", Utils.vipNickname());
        }
    }
}
