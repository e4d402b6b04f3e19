/*
 * Shows the "both blocked" toast on the strangers chat list, as a Runnable that can be posted to
 * the UI thread.
 */
package com.evtaza.connectworld.activity;

import android.widget.Toast;

// Tells the user that both sides are blocked.
public final class StrangersBlockedToastTask implements Runnable {

  public final StrangersChatListActivity.StrangersChatListBlockState holder;

  public StrangersBlockedToastTask(StrangersChatListActivity.StrangersChatListBlockState holder) {
    this.holder = holder;
  }

  @Override
  public final void run() {
    // Uses the Context held by the block-state holder's activity.
    Toast.makeText(holder.activity.context, "Both are blocked!", Toast.LENGTH_SHORT).show();
  }
}
