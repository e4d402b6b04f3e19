/*
 * Starts Utils.BlockedListAsync on the shared thread pool with the session user's id, the host
 * activity, the target user's id and type, and the dialog's callback. All of these are read from
 * the holder's dialog when the runnable runs.
 */
package com.evtaza.connectworld.dialogfragment;

import android.app.Activity;
import android.os.AsyncTask;

import com.evtaza.connectworld.utils.Utils;

public final class ProfileLoadRunnable implements Runnable {
   public final BlockReportDialogFragment.ProfileOwnerHolder holder;

   public ProfileLoadRunnable(BlockReportDialogFragment.ProfileOwnerHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void run() {
      String userId = holder.dialog.session.getStringValue("user_id");
      BlockReportDialogFragment dialog = holder.dialog;
      String targetId = dialog.targetUserId;
      Activity activity = dialog.activity;
      (new Utils.BlockedListAsync(userId, activity, targetId, dialog.targetUserType, dialog.callback)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
   }
}
