/*
 * Asks the live view model of the owner listener's fragment for the server time; this runnable
 * returns nothing itself.
 */
package com.evtaza.connectworld.zego.view.fragment;

/* Runnable requesting the server time */
public final class ServerTimeRunnable implements Runnable {
	public final HostLiveStatusListener owner;
	public @Override final void run() {
    owner.fragment.liveViewModel.getServerTime();
}
	public ServerTimeRunnable(HostLiveStatusListener owner) {
    this.owner = owner;
  }
}
