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
        AppPreferences appPreferences = this.owner.fragment.session;
        String stringValue = appPreferences.getStringValue("user_id");
        String user_id = this.owner.fragment.profileDetail.getUser_id();
        ChatDao chatDao = this.owner.fragment.userDao;
        ConnectingDialogFragment giftDialog = Utils.giftDialog;
        // True posts BlockUserRunnable. False posts UnblockUserRunnable.
        if (chatDao.existsBetween(stringValue, user_id)) {
            activity = this.owner.fragment.activity;
            runnable = new BlockUserRunnable(this.owner);
        } else {
            activity = this.owner.fragment.activity;
            runnable = new ProfileRefreshRunnable(this.owner);
        }
        // The chosen runnable changes views, so it is posted to the main thread.
        activity.runOnUiThread(runnable);
    }
}
