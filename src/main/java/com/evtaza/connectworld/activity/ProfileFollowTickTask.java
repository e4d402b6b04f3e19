package com.evtaza.connectworld.activity;

import com.milky.lite.R;

// Marks the profile as followed and shows the tick icon. Sibling of ProfileFollowIconResetTask.
public final class ProfileFollowTickTask implements Runnable {
  public final ProfileLoadThread profileHolder;

  public ProfileFollowTickTask(ProfileLoadThread profileHolder) {
    this.profileHolder = profileHolder;
  }

  @Override
  public final void run() {
    NewUiProfileActivity activity = profileHolder.activity;
    // Set together with the tick icon so state and look agree; ProfileFollowIconResetTask undoes
    // both.
    activity.isFollowed = true;
    activity.binding.followButton.setImageDrawable(
        activity.getResources().getDrawable(R.drawable.ic_tick_checked));
  }
}
