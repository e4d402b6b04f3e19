package com.evtaza.connectworld.party.fragment;

public final class ShowLoaderTask implements Runnable {
   public final GuestAccessThread fragment;

   public ShowLoaderTask(GuestAccessThread fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      // 0 is View.VISIBLE. The overlay and the progress view are shown together and hidden by
      // HideLoaderTask.
      this.fragment.partyFragment.binding.partyFollowBtn.setVisibility(0);
      this.fragment.partyFragment.binding.partyEndLayout.partyEndFollowBtn.setVisibility(0);
   }
}
