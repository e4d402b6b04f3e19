package com.evtaza.connectworld.zego.view.fragment;

/* Shows the live layout; reloads user data when no flip was added and the previous status was OFFLINE */
public final class OfflineStateRunnable implements Runnable {
	public final HostLiveStatusListener owner;
	/**
	 * This touches views, so it must run on the main thread.
	 */
	public @Override final void run() {
    owner.this$0.binding.liveLayout.setVisibility(android.view.View.VISIBLE);
    owner.this$0.binding.offlineLayout.setVisibility(android.view.View.GONE);
    owner.this$0.binding.loadingInclude.loadingView.setVisibility(android.view.View.GONE);
    owner.this$0.binding.topLayout.setVisibility(android.view.View.VISIBLE);
    owner.this$0.binding.bottomLayout.setVisibility(android.view.View.VISIBLE);
    owner.this$0.binding.hostInfoInclude.liveStatusView.setVisibility(android.view.View.GONE);
    // previousLiveStatus must be non-null here, or equals throws before the reload.
    if (!owner.this$0.isFlipAdded && owner.this$0.previousLiveStatus.equals("OFFLINE")) {
        android.util.Log.e("menuModelArrayList 3", String.valueOf(owner.this$0.menuModelArrayList.size()));
        owner.this$0.getUserData();
    }
}
	public OfflineStateRunnable(HostLiveStatusListener owner) {
    this.owner = owner;
  }
}
