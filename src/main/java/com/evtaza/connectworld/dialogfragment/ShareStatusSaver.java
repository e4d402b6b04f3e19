package com.evtaza.connectworld.dialogfragment;

import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.roomdb.entitymodel.ShareModel;

/**
 * Writes a share-table row back (insert or replace by id), e.g. today's row once the WhatsApp
 * share has earned its card. Runs on a worker thread.
 */
public final class ShareStatusSaver implements Runnable {
    public final ShareDialogFragment dialog;
    public final ShareModel status;

    public ShareStatusSaver(ShareDialogFragment dialog, ShareModel status) {
        this.dialog = dialog;
        this.status = status;
    }

    @Override
    public final void run() {
        ((MilkyApplication) dialog.activity.getApplication()).roomDao.insertStatus(status);
    }
}
