/*
 * Shows the "you blocked" toast as a Runnable, so it can be posted to the UI thread.
 */
package com.evtaza.connectworld.activity;

import android.widget.Toast;

// Tells the user that they blocked this profile.
public final class BlockUserToastTask implements Runnable {

  public final NewUiProfileActivity.ProfileBlockLog holder;

  public BlockUserToastTask(NewUiProfileActivity.ProfileBlockLog holder) {
    this.holder = holder;
  }

  @Override
  public final void run() {
    // The Context comes from the activity reached through the holder's profileActivity.
    Toast.makeText(holder.profileActivity.activity, "You blocked this user", Toast.LENGTH_SHORT)
        .show();
  }
}
