package com.evtaza.connectworld.fragment;

import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;

import java.util.List;

/**
 * Block notice for one grid cell: looks up the block rows for the user off the UI thread and
 * posts the matching toast. Nothing is shown for a user nobody has blocked.
 */
public final class UserGridItemHandler implements Runnable {
    public final BaseFragment fragment;
    public final String userId;

    public UserGridItemHandler(BaseFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void run() {
        if (!fragment.dao.hasMessage(userId)) {
            return;
        }
        List<BlockEntity> rows = fragment.dao.getMessages(userId);
        if (rows.size() == 2) {
            fragment.activity.runOnUiThread(new UserGridBothBlockedRunnable(this));
        } else if (rows.size() == 1) {
            if ("1".equals(rows.get(0).blockType)) {
                fragment.activity.runOnUiThread(new BlockedUserToastRunnable(this));
            } else {
                fragment.activity.runOnUiThread(new UserGridBlockListRunnable(this));
            }
        }
    }
}
