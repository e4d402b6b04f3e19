/*
 * Hides both follow buttons, the one on the party view and the one in its end layout;
 * ShowLoaderTask makes the same two visible.
 */
package com.evtaza.connectworld.party.fragment;

import android.view.View;

public final class HideLoaderTask implements Runnable {
   public final GuestAccessThread fragment;

   public HideLoaderTask(GuestAccessThread fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      // The overlay and its progress view are hidden together.
      this.fragment.partyFragment.binding.partyFollowBtn.setVisibility(View.GONE);
      this.fragment.partyFragment.binding.partyEndLayout.partyEndFollowBtn.setVisibility(View.GONE);
   }
}
