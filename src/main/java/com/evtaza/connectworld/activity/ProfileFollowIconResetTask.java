package com.evtaza.connectworld.activity;

import com.milky.lite.R;

// Marks the profile as not followed and shows the "add person" icon.
public final class ProfileFollowIconResetTask implements Runnable {
  public final ProfileLoadThread profileHolder;

  public ProfileFollowIconResetTask(ProfileLoadThread profileHolder) {
    this.profileHolder = profileHolder;
  }

  @Override
  public final void run() {
    NewUiProfileActivity activity = profileHolder.activity;
    // Flag and icon change together, so the button's look matches isFollowing.
    activity.isFollowed = false;
    // Touches views, so it must run on the UI thread.
    activity.binding.followButton.setImageDrawable(
        activity.getResources().getDrawable(R.drawable.ic_person_add));
  }
}
