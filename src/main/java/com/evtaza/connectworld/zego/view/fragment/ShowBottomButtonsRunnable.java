/*
 * Makes the extra button and its label in the owner fragment's bottom button layout visible, which
 * needs liveBottomButtonLayout to be non-null when this runs.
 */
package com.evtaza.connectworld.zego.view.fragment;

/* Runnable to show bottom buttons */
public final class ShowBottomButtonsRunnable implements Runnable {
	public final ZegoLiveViewPagerFragment owner;
	public @Override final void run() {
    owner.liveBottomButtonLayout.extraButton.setVisibility(android.view.View.VISIBLE);
    owner.liveBottomButtonLayout.extraButtonLabel.setVisibility(android.view.View.VISIBLE);
}
	public ShowBottomButtonsRunnable(ZegoLiveViewPagerFragment owner) {
    this.owner = owner;
  }
}
