/*
 * Shows the "both blocked" toast on the profile screen as a Runnable, so it can be posted to the
 * UI thread.
 */
package com.evtaza.connectworld.activity;

import android.widget.Toast;

// Tells the user that both sides are blocked.
public final class BlockedToastTask implements Runnable {

  public final NewUiProfileActivity.ProfileBlockLog holder;

  public BlockedToastTask(NewUiProfileActivity.ProfileBlockLog holder) {
    this.holder = holder;
  }

  @Override
  public final void run() {
    // The toast is short and reads its Context from the holder's activity.
    Toast.makeText(holder.profileActivity.activity, "Both are blocked!", Toast.LENGTH_SHORT)
        .show();
  }
}
