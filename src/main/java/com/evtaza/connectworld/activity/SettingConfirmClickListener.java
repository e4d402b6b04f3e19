/*
 * Confirmation button handler that closes the dialog, then starts Utils.DeleteAccountTask on the
 * thread pool executor. It passes the settings activity twice, alongside its context.
 */
package com.evtaza.connectworld.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.evtaza.connectworld.utils.Utils;

public final class SettingConfirmClickListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public SettingConfirmClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        new Utils.DeleteAccountTask(activity.context, activity, activity)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
