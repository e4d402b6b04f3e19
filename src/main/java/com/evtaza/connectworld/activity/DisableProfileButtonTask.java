/*
 * Turns off the profile's follow button from a Runnable, so the change can be posted to the UI
 * thread.
 */
package com.evtaza.connectworld.activity;

// Disables the profile's follow button.
public final class DisableProfileButtonTask implements Runnable {

  public final NewUiProfileActivity.FollowClickListener.FollowCallback holder;

  public DisableProfileButtonTask(NewUiProfileActivity.FollowClickListener.FollowCallback holder) {
    this.holder = holder;
  }

  @Override
  public final void run() {
    // Reaches the profile activity through the callback's list holder.
    holder.list.profileActivity.binding.followButton.setEnabled(false);
  }
}
