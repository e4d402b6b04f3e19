package com.evtaza.connectworld.party.fragment;

public final class HideLoaderTask implements Runnable {
   public final GuestAccessThread fragment;

   public HideLoaderTask(GuestAccessThread fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      // 8 is View.GONE. The overlay and its progress view are hidden together.
      this.fragment.partyFragment.binding.partyFollowBtn.setVisibility(8);
      this.fragment.partyFragment.binding.partyEndLayout.partyEndFollowBtn.setVisibility(8);
   }
}
