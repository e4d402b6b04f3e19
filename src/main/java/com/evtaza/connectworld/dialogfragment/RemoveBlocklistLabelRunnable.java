/*
 * UI-thread step of the blocklist check when a block entry exists: it sets the dialog's block
 * label to offer removing it.
 */
package com.evtaza.connectworld.dialogfragment;

public final class RemoveBlocklistLabelRunnable implements Runnable {
   public final BlocklistCheckThread owner;

   public RemoveBlocklistLabelRunnable(BlocklistCheckThread owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.owner.moveToBlockView.setText("Remove the blocklist");
   }
}
