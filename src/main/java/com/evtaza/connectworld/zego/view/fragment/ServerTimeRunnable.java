package com.evtaza.connectworld.zego.view.fragment;

/* Runnable requesting the server time */
public final class ServerTimeRunnable implements Runnable {
	public final ZegoLiveViewPagerFragment$11 owner;
	/**
	 * Only starts the request; nothing is returned or shown here.
	 */
	public @Override final void run() {
    owner.this$0.liveViewModel.getServerTime();
}
	public ServerTimeRunnable(ZegoLiveViewPagerFragment$11 owner) {
    this.owner = owner;
  }
}
