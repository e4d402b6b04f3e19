/*
 * Checks off the UI thread whether the Room DAO holds a block entry between the session's user and
 * the dialog's target user. It then posts the matching blocklist label runnable to the UI thread.
 */
package com.evtaza.connectworld.dialogfragment;

import com.evtaza.connectworld.roomdb.dao.ChatDao;

public class BlocklistCheckThread extends Thread {
   public final BlockReportDialogFragment owner;

   public BlocklistCheckThread(BlockReportDialogFragment owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      super.run();
      String myId = owner.session.getStringValue("user_id");
      String targetId = owner.targetUserId;
      ChatDao dao = owner.blockDao;
      // The DAO query runs on this worker thread, and only the label change is posted to the
      // activity.
      if (dao.existsBetween(myId, targetId)) {
         owner.activity.runOnUiThread(new RemoveBlocklistLabelRunnable(this));
      } else {
         owner.activity.runOnUiThread(new MoveToBlocklistLabelRunnable(this));
      }

   }
}
