package com.evtaza.connectworld.party.fragment;

import android.view.View;

public final class ShowLoaderTask implements Runnable {
   public final GuestAccessThread fragment;

   public ShowLoaderTask(GuestAccessThread fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      // The overlay and the progress view are shown together and hidden by
      // HideLoaderTask.
      this.fragment.partyFragment.binding.partyFollowBtn.setVisibility(View.VISIBLE);
      this.fragment.partyFragment.binding.partyEndLayout.partyEndFollowBtn.setVisibility(View.VISIBLE);
   }
}
