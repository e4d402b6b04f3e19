/*
 * Runs on the UI thread when the follow lookup finds no match, clearing the dialog's following
 * flag and showing the Follow label.
 */
package com.evtaza.connectworld.dialogfragment;

public final class FollowLabelRunnable implements Runnable {
   public final FollowStatusThread owner;

   public FollowLabelRunnable(FollowStatusThread owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      BlockReportDialogFragment dialog = this.owner.owner;
      dialog.isFollowing = false;
      dialog.followView.setText("Follow");
   }
}
