/*
 * Hides the follow prompt layout and the host info follow button on the owner timer task's
 * fragment; ShowFollowRunnable makes the same two views visible.
 */
package com.evtaza.connectworld.zego.view.fragment;

/* Runnable to hide the follow views */
public final class HideViewsRunnable implements Runnable {
	public final FollowPromptTimerTask owner;
	public @Override final void run() {
    owner.fragment.binding.followLayout.setVisibility(android.view.View.GONE);
    owner.fragment.binding.hostInfoInclude.followButton.setVisibility(android.view.View.GONE);
}
	public HideViewsRunnable(FollowPromptTimerTask owner) {
    this.owner = owner;
  }
}
