/*
 * Runs on the UI thread when the follow lookup finds a match, setting the dialog's following flag
 * and showing the Following label.
 */
package com.evtaza.connectworld.dialogfragment;

public final class FollowingLabelRunnable implements Runnable {
   public final FollowStatusThread owner;

   public FollowingLabelRunnable(FollowStatusThread owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      BlockReportDialogFragment dialog = this.owner.owner;
      dialog.isFollowing = true;
      dialog.followView.setText("Following");
   }
}
