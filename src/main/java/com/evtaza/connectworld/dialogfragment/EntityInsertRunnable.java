package com.evtaza.connectworld.dialogfragment;

import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.roomdb.entitymodel.ShareModel;

/**
 * Writes a share-table row back (insert or replace by id), e.g. today's row once the WhatsApp
 * share has earned its card. The host activity must still be attached, because the application is
 * reached through it.
 */
public final class EntityInsertRunnable implements Runnable {
    public final ShareDialogFragment fragment;
    public final ShareModel arg;

    public EntityInsertRunnable(ShareDialogFragment fragment, ShareModel arg) {
        this.fragment = fragment;
        this.arg = arg;
    }

    @Override
    public final void run() {
        ShareDialogFragment host = fragment;
        ShareModel entity = arg;
        ((MilkyApplication) host.activity.getApplication()).roomDao.insertStatus(entity);
    }
}
