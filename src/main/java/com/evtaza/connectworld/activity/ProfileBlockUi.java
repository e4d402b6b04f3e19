package com.evtaza.connectworld.activity;

import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;

import java.util.List;

/**
 * Shows a profile or its blocked screen from the local block list (run it off the UI thread):
 * the unblock button is offered only for a user the viewer blocked.
 */
public final class ProfileBlockUi implements Runnable {
    public final NewUiProfileActivity owner;

    public ProfileBlockUi(NewUiProfileActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.profileDetail == null) {
            return;
        }
        List<BlockEntity> rows = owner.blockDao.getBlockList(owner.profileDetail.getUser_id());
        if (rows.isEmpty()) {
            owner.runOnUiThread(new NewUiProfileShowRunnable(this));
        } else if (rows.size() == 2 || "1".equals(rows.get(0).blockType)) {
            owner.runOnUiThread(new NewUiProfileBlockedViewRunnable(this));
        } else {
            owner.runOnUiThread(new NewUiProfileBlockListRunnable(this));
        }
    }
}
