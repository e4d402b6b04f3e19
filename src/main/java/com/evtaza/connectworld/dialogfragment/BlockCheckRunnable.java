/*
 * Decides which UI step follows for the profile shown in the owning ProfileDialogFragment. It
 * passes the signed-in user's id (the "user_id" preference) and the profile's user id to
 * ChatDao.existsBetween. A true result posts BlockUserRunnable and a false result posts
 * ProfileRefreshRunnable, both through the activity's runOnUiThread.
 */
package com.evtaza.connectworld.dialogfragment;

import android.app.Activity;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.roomdb.dao.ChatDao;
import com.evtaza.connectworld.utils.Utils;

public final class BlockCheckRunnable implements Runnable {
    public final BlockToggleHolder owner;

    public BlockCheckRunnable(BlockToggleHolder callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        Activity activity;
        Runnable runnable;
        AppPreferences appPreferences = owner.fragment.session;
        String stringValue = appPreferences.getStringValue("user_id");
        String user_id = owner.fragment.profileDetail.getUser_id();
        ChatDao chatDao = owner.fragment.userDao;
        ConnectingDialogFragment giftDialog = Utils.giftDialog;
        // The query runs on whichever thread calls run(); only the chosen runnable is handed to
        // the UI thread, with the same owner.
        if (chatDao.existsBetween(stringValue, user_id)) {
            activity = owner.fragment.activity;
            runnable = new BlockUserRunnable(owner);
        } else {
            activity = owner.fragment.activity;
            runnable = new ProfileRefreshRunnable(owner);
        }
        activity.runOnUiThread(runnable);
    }
}
