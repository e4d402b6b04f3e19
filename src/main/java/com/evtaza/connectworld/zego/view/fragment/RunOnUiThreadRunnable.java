/*
 * Posts a getTotalBet call to the owner fragment's activity UI thread, so the runnable itself may
 * run on any thread; it skips the call when the activity is null.
 */
package com.evtaza.connectworld.zego.view.fragment;

/* Runnable for UI thread execution */
public final class RunOnUiThreadRunnable implements Runnable {
	public final ZegoLiveViewPagerFragment owner;
	public @Override final void run() {
    if (owner.activity != null)
    owner.activity.runOnUiThread(() -> owner.getTotalBet());
}
	public RunOnUiThreadRunnable(ZegoLiveViewPagerFragment owner) {
    this.owner = owner;
  }
}
