/*
 * Checks through the chat DAO whether a request is stored for today's date. It then posts either
 * the hide or the show icon runnable to the activity's UI thread.
 */
package com.evtaza.connectworld.live;

import android.app.Activity;

import com.evtaza.connectworld.roomdb.dao.ChatDao;
import com.evtaza.connectworld.utils.Utils;

public final class LiveButtonUpdater implements Runnable {
    public final LiveBottomButtonLayout bottomLayout;
    public final ChatDao roomDao;
    public final Activity activity;

    public LiveButtonUpdater(LiveBottomButtonLayout bottomLayout, ChatDao roomDao, Activity activity) {
        this.bottomLayout = bottomLayout;
        this.roomDao = roomDao;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The DAO query runs on whatever thread calls run; only the view change is posted to the
        // UI thread.
        String todayDate = Utils.getTodayDate();
        boolean requested = roomDao.isRequested(todayDate);
        Runnable object;
        if (!requested) {
            object = new HideLiveIconRunnable(bottomLayout);
        } else {
            object = new ShowLiveIconRunnable(bottomLayout, activity);
        }
        activity.runOnUiThread(object);
    }
}
