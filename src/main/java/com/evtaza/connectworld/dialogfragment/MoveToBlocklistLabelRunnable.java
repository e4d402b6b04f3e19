/*
 * UI-thread step of the blocklist check when no block entry exists: it sets the dialog's block
 * label to offer blocking.
 */
package com.evtaza.connectworld.dialogfragment;

public final class MoveToBlocklistLabelRunnable implements Runnable {
   public final BlocklistCheckThread owner;

   public MoveToBlocklistLabelRunnable(BlocklistCheckThread owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.owner.moveToBlockView.setText("Move to blocklist");
   }
}
