/*
 * Detaches the owner fragment's premium value listener from its chat database reference, and does
 * nothing if that listener was never set; the field itself is not cleared.
 */
package com.evtaza.connectworld.zego.view.fragment;

/* Runnable to remove premium value event listener */
public final class RemovePremiumListenerRunnable implements Runnable {
	public final ZegoLiveViewPagerFragment owner;
	public @Override final void run() {
    if (owner.premiumValueEventListener != null) {
        owner.chatDatabaseReference.removeEventListener(owner.premiumValueEventListener);
    }
}
	public RemovePremiumListenerRunnable(ZegoLiveViewPagerFragment owner) {
    this.owner = owner;
  }
}
