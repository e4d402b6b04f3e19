/*
 * Checks off the UI thread, through Utils.checkDbFlag and the dialog's DAO, whether the profile's
 * user id is flagged. It then posts the Following or the Follow label runnable to the UI thread.
 */
package com.evtaza.connectworld.dialogfragment;

import com.evtaza.connectworld.utils.Utils;

public class FollowStatusThread extends Thread {
   public final BlockReportDialogFragment owner;

   public FollowStatusThread(BlockReportDialogFragment owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      super.run();
      if (Utils.checkDbFlag(this.owner.userModel.getUser_id(), this.owner.blockDao)) {
         this.owner.activity.runOnUiThread(new FollowingLabelRunnable(this));
      } else {
         this.owner.activity.runOnUiThread(new FollowLabelRunnable(this));
      }

   }
}
