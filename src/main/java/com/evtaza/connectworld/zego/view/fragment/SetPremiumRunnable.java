/*
 * Marks the owner fragment as premium by setting isPremium to true; nothing here sets it back to
 * false.
 */
package com.evtaza.connectworld.zego.view.fragment;

/* Runnable to set premium status */
public final class SetPremiumRunnable implements Runnable {
	public final ZegoLiveViewPagerFragment owner;
	public @Override final void run() {
    owner.isPremium = true;
}
	public SetPremiumRunnable(ZegoLiveViewPagerFragment owner) {
    this.owner = owner;
  }
}
