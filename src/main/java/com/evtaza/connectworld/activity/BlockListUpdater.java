package com.evtaza.connectworld.activity;

import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;

import java.util.List;

/**
 * Brings a profile's block state up to date from the local block list (run it off the UI thread):
 * a user the viewer blocked shows the blocked status, one that blocked the viewer hides it, and an
 * unblocked user shows the profile section.
 */
public final class BlockListUpdater implements Runnable {
    public final NewUiProfileActivity owner;
    public final NewUiProfileActivity activity;

    public BlockListUpdater(NewUiProfileActivity activity) {
        this.owner = activity;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.profileDetail == null) {
            return;
        }
        List<BlockEntity> rows = activity.blockDao.getBlockList(activity.profileDetail.getUser_id());
        if (rows.isEmpty()) {
            activity.runOnUiThread(new ProfileSectionShowRunnable(this));
            return;
        }
        activity.runOnUiThread(new ProfileFormShowRunnable(this));
        if ("1".equals(rows.get(0).blockType) || rows.size() == 2) {
            activity.runOnUiThread(new ShowBlockedStatusRunnable(this));
            activity.runOnUiThread(new NewUiProfileBlockTextRunnable(this));
        } else {
            activity.runOnUiThread(new HideBlockedStatusRunnable(this));
        }
    }
}
