package com.evtaza.connectworld.fragment;

import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;

import java.util.List;

/**
 * Runs off the UI thread when a user row is tapped: looks up the block rows for the user and posts
 * the matching notice, or, when nobody is blocked, opens the user's live screen.
 */
public final class UserItemHandler implements Runnable {
    public final BaseFragment fragment;
    public final AllUserModeV1.UsersBean user;

    public UserItemHandler(BaseFragment fragment, AllUserModeV1.UsersBean user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void run() {
        if (!fragment.dao.hasMessage(user.getUser_id())) {
            fragment.activity.runOnUiThread(new OpenLiveViewerRunnable(this, user));
            return;
        }
        List<BlockEntity> rows = fragment.dao.getMessages(user.getUser_id());
        // Two rows: both sides blocked. One row: "1" means this user did the blocking.
        if (rows.size() == 2) {
            fragment.activity.runOnUiThread(new UserBothBlockedToastRunnable(this));
        } else if (rows.size() == 1) {
            if ("1".equals(rows.get(0).blockType)) {
                fragment.activity.runOnUiThread(new UserBlockedToastRunnable(this));
            } else {
                fragment.activity.runOnUiThread(new UserBlockListRunnable(this));
            }
        }
    }
}
