package com.evtaza.connectworld.activity;

import com.evtaza.connectworld.utils.Utils;

/**
 * Reads chat date records through the DAO, then may write a preference.
 */
public final class SplashEnableDateRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashEnableDateRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SplashActivity splash = this.activity;
        // Stores the VIP nickname under "is_enable_date" only if both record checks miss it and at
        // least one counted record exists.
        if (!splash.chatMessageDao.hasDateRecord(Utils.vipNickname()) && !splash.chatMessageDao.hasDateRecordCompact(Utils.vipNickname()) && splash.chatMessageDao.countDateRecords(Utils.vipNickname(), true) >= 1) {
            splash.prefs.putString("is_enable_date", Utils.vipNickname());
        }
    }
}
