/*
 * Turns the follow button back on from the follow request's failure handler, as a Runnable that
 * can be posted to the UI thread.
 */
package com.evtaza.connectworld.activity;

// Re-enables the profile's follow button.
public final class EnableProfileButtonAltTask implements Runnable {

  public final NewUiProfileActivity.FollowClickListener.FollowCallback.FailureHandler holder;

  public EnableProfileButtonAltTask(
      NewUiProfileActivity.FollowClickListener.FollowCallback.FailureHandler holder) {
    this.holder = holder;
  }

  @Override
  public final void run() {
    // Goes from the failure handler through its section and list to the profile activity.
    holder.section.list.profileActivity.binding.followButton.setEnabled(true);
  }
}
