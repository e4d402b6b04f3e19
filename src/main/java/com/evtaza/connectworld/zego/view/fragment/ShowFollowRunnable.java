/*
 * Shows the follow prompt layout and follow button on the timer task's fragment, then starts the
 * follow countdown for the captured user.
 */
package com.evtaza.connectworld.zego.view.fragment;

/* Runnable to show follow UI and start follow countdown */
public final class ShowFollowRunnable implements Runnable {
	public final FollowPromptTimerTask owner;
	public @Override final void run() {
    owner.fragment.binding.followLayout.setVisibility(android.view.View.VISIBLE);
    owner.fragment.binding.hostInfoInclude.followButton.setVisibility(android.view.View.VISIBLE);
    // The user is captured at construction, so the countdown uses the user known when the runnable
    // was made, not when it runs.
    owner.fragment.followCountTime(user);
}
	public final com.evtaza.connectworld.model.AllUserModeV1.UsersBean user;
	public ShowFollowRunnable(FollowPromptTimerTask owner, com.evtaza.connectworld.model.AllUserModeV1.UsersBean user) {
    this.owner = owner;
    this.user = user;
  }
}
