/*
 * Runnable that asks chatDao whether a pending request exists for id "0", logs the answer under
 * "isFollow", and if one exists appends all contacts to the fragment's conversations.
 */
package com.evtaza.connectworld.fragment;

import android.util.Log;

import com.evtaza.connectworld.roomdb.entitymodel.UserEntity;

import java.util.List;

public final class FollowListLoader implements Runnable {
    public final ChatUserListFragment fragment;

    @Override
    public final void run() {
        String tag = "isFollow";
        boolean hasPendingRequest = this.fragment.chatDao.hasPendingRequest(String.valueOf(0));
        Log.e(tag, String.valueOf(hasPendingRequest));
        if (this.fragment.chatDao.hasPendingRequest(String.valueOf(0))) {
            List<UserEntity> allContacts = this.fragment.chatDao.getAllContacts();
            // addAll appends without clearing, so a second run adds the same contacts twice.
            this.fragment.conversations.addAll(allContacts);
        }

    }

    public FollowListLoader(ChatUserListFragment chatUserListFragment) {
        this.fragment = chatUserListFragment;
    }
}
