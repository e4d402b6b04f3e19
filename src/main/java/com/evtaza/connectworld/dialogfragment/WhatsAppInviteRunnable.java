/*
 * Marks today's share as done. It looks up the ShareModel for the host's todayDate, sets it shared
 * and disabled, and saves it through EntityInsertRunnable on AsyncTask's executor. It then queues
 * ChatDateLabelUpdater for the same host.
 */
package com.evtaza.connectworld.dialogfragment;

import android.content.ActivityNotFoundException;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.roomdb.entitymodel.ShareModel;

public final class WhatsAppInviteRunnable implements Runnable {
    public final ShareDialogFragment inviteHost;

    public WhatsAppInviteRunnable(ShareDialogFragment inviteHost2) {
        this.inviteHost = inviteHost2;
    }

    @Override
    public final void run() {
        // A missing row makes findStatus null; the setters below then throw NullPointerException,
        // which the catch does not handle.
        ShareModel findStatus = ((MilkyApplication) inviteHost.activity.getApplication()).roomDao.findStatus(inviteHost.todayDate);
        try {
            findStatus.setShare(true);
            findStatus.setEnable(false);
            AsyncTask.execute(new EntityInsertRunnable(inviteHost, findStatus));
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(inviteHost.activity, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
        AsyncTask.execute(new ChatDateLabelUpdater(inviteHost));
    }
}
