/*
 * Refreshes the owner fragment's view for the captured user, passing true along with the
 * fragment's activity, diamond coin plans listener and view pager controller as they stand when
 * the runnable runs.
 */
package com.evtaza.connectworld.zego.view.fragment;

/* Runnable to update view */
public final class UpdateViewRunnable implements Runnable {
	public final ZegoLiveViewPagerFragment owner;
	public @Override final void run() {
    owner.updateView(owner.activity, user, true, owner.diamondCoinsPlansListener,
            owner.viewPagerController);
}
	public final com.evtaza.connectworld.model.AllUserModeV1.UsersBean user;
	public UpdateViewRunnable(ZegoLiveViewPagerFragment owner, com.evtaza.connectworld.model.AllUserModeV1.UsersBean user) {
    this.owner = owner;
    this.user = user;
  }
}
