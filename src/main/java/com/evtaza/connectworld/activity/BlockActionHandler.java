package com.evtaza.connectworld.activity;

import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;

import java.util.List;

/** Tells the viewer, after a block, when the block list says the viewer blocked this user. */
public final class BlockActionHandler implements Runnable {
    public final NewUiProfileActivity owner;

    public BlockActionHandler(NewUiProfileActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.profileDetail == null) {
            return;
        }
        List<BlockEntity> rows = owner.blockDao.getBlockList(owner.profileDetail.getUser_id());
        if (!rows.isEmpty() && "1".equals(rows.get(0).blockType)) {
            owner.runOnUiThread(new NewUiProfileBlockedToastRunnable(this));
        }
    }
}
