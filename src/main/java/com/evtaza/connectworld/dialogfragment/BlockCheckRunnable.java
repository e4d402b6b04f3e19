package com.evtaza.connectworld.dialogfragment;

import android.app.Activity;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.roomdb.dao.ChatDao;
import com.evtaza.connectworld.utils.Utils;

/**
 * Reads the chat store for this user pair and posts the matching icon update to the main thread.
 */
public final class BlockCheckRunnable implements Runnable {
    public final BlockToggleHolder owner;

    public BlockCheckRunnable(BlockToggleHolder callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        Activity activity;
        Runnable runnable;
        BlockToggleHolder callback = this.owner;
        AppPreferences appPreferences = callback.fragment.session;
        String stringValue = appPreferences.getStringValue("user_id");
        String user_id = callback.fragment.profileDetail.getUser_id();
        ChatDao chatDao = callback.fragment.userDao;
        ConnectingDialogFragment giftDialog = Utils.giftDialog;
        // True posts BlockUserRunnable. False posts UnblockUserRunnable.
        if (chatDao.existsBetween(stringValue, user_id)) {
            activity = callback.fragment.activity;
            runnable = new BlockUserRunnable(callback);
        } else {
            activity = callback.fragment.activity;
            runnable = new ProfileRefreshRunnable(callback);
        }
        // The chosen runnable changes views, so it is posted to the main thread.
        activity.runOnUiThread(runnable);
    }
}
