/*
 * Turns the follow button back on from the follow request's response handler, as a Runnable that
 * can be posted to the UI thread.
 */
package com.evtaza.connectworld.activity;

// Re-enables the profile's follow button.
public final class EnableProfileButtonTask implements Runnable {

  public final NewUiProfileActivity.FollowClickListener.FollowCallback.ResponseHandler holder;

  public EnableProfileButtonTask(
      NewUiProfileActivity.FollowClickListener.FollowCallback.ResponseHandler holder) {
    this.holder = holder;
  }

  @Override
  public final void run() {
    // Goes from the response handler through its section and list to the profile activity.
    holder.section.list.profileActivity.binding.followButton.setEnabled(true);
  }
}
