package com.evtaza.connectworld.activity;

import com.evtaza.connectworld.model.User;
import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;

import java.util.List;

/**
 * A tap on a stranger, run off the UI thread: with block rows between the two users only a toast
 * shows (both blocked; blocked by me; on the other's block list), otherwise the chat room opens.
 */
public final class StrangersChatListBlockState implements Runnable {
    public final StrangersChatListActivity owner;
    public final User user;

    public StrangersChatListBlockState(StrangersChatListActivity owner, User user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void run() {
        String id = String.valueOf(user.getUserId());
        if (owner.chatMessageDao.hasMessage(id)) {
            List<BlockEntity> rows = owner.chatMessageDao.getMessages(id);
            if (rows.size() == 2) {
                owner.runOnUiThread(new StrangersBlockedToastTask(new StrangersChatListActivity.StrangersChatListBlockState(owner)));
            } else if (rows.size() == 1) {
                if ("1".equals(rows.get(0).blockType)) {
                    owner.runOnUiThread(new StrangersChatListBlockedToastRunnable(this));
                } else {
                    owner.runOnUiThread(new StrangersChatListBlockToastRunnable(this));
                }
            }
            return;
        }
        owner.runOnUiThread(() -> owner.openChatRoom(user));
    }
}
