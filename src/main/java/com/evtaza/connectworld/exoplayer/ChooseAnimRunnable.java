/*
 * Runs on AsyncTask's executor for AvatarLoadListener, checks the room DAO for a record dated
 * today, and posts the matching button loader to the UI thread.
 */
package com.evtaza.connectworld.exoplayer;

import android.app.Activity;

import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.utils.Utils;

public final class ChooseAnimRunnable implements Runnable {
    public final AvatarLoadListener holder;
    public final Activity activity;

    @Override
    public final void run() {
        // A record for today picks the free-call asset, otherwise the standard one; the
        // application object must be a MilkyApplication.
        Runnable runnable = ((MilkyApplication) activity.getApplication()).roomDao.hasRecordForDate(Utils.getTodayDate()) ? (Runnable) (new FreeMotionRunnable(holder)) : (Runnable) (new DefaultMotionRunnable(holder));
        activity.runOnUiThread(runnable);
    }

    public ChooseAnimRunnable(AvatarLoadListener holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }
}
