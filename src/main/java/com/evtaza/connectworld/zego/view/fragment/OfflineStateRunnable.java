/*
 * Switches the owner listener's fragment from the offline or loading state to the live layout,
 * showing the top and bottom bars and hiding the live status marker.
 */
package com.evtaza.connectworld.zego.view.fragment;

/* Shows the live layout; reloads user data when no flip was added and the previous status was OFFLINE */
public final class OfflineStateRunnable implements Runnable {
	public final HostLiveStatusListener owner;
	public @Override final void run() {
    owner.fragment.binding.liveLayout.setVisibility(android.view.View.VISIBLE);
    owner.fragment.binding.offlineLayout.setVisibility(android.view.View.GONE);
    owner.fragment.binding.loadingInclude.loadingView.setVisibility(android.view.View.GONE);
    owner.fragment.binding.topLayout.setVisibility(android.view.View.VISIBLE);
    owner.fragment.binding.bottomLayout.setVisibility(android.view.View.VISIBLE);
    owner.fragment.binding.hostInfoInclude.liveStatusView.setVisibility(android.view.View.GONE);
    // Short-circuit order matters: previousLiveStatus is read only when isFlipAdded is false, and
    // then it must be non-null or equals throws. The refetch runs only for the exact string
    // "OFFLINE"; any other value, including a differently cased one, skips it.
    if (!owner.fragment.isFlipAdded && owner.fragment.previousLiveStatus.equals("OFFLINE")) {
        android.util.Log.e("menuModelArrayList 3", String.valueOf(owner.fragment.menuModelArrayList.size()));
        owner.fragment.getUserData();
    }
}
	public OfflineStateRunnable(HostLiveStatusListener owner) {
    this.owner = owner;
  }
}
