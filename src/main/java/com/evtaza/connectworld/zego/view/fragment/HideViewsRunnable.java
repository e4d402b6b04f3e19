package com.evtaza.connectworld.zego.view.fragment;

/* Runnable to hide the follow views */
public final class HideViewsRunnable implements Runnable {
	public final ZegoLiveViewPagerFragment$2 owner;
	/**
	 * Counterpart of ShowFollowRunnable: the same two views change together, so they never
	 * disagree.
	 */
	public @Override final void run() {
    owner.this$0.binding.followLayout.setVisibility(android.view.View.GONE);
    owner.this$0.binding.hostInfoInclude.followButton.setVisibility(android.view.View.GONE);
}
	public HideViewsRunnable(ZegoLiveViewPagerFragment$2 owner) {
    this.owner = owner;
  }
}
