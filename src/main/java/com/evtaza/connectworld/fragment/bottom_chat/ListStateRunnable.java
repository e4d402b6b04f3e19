/*
 * Runnable that switches StrangersChatListFragment to its list view by hiding emptyLayout and
 * showing the recycler; StrangerFilterTask posts it after a stranger is added.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

import android.view.View;

public final class ListStateRunnable implements Runnable {
   public final StrangersChatListFragment fragment;

   @Override
   public void run() {
      this.fragment.binding.emptyLayout.setVisibility(View.GONE);
      this.fragment.binding.recyclerView.setVisibility(View.VISIBLE);
   }

   public ListStateRunnable(StrangersChatListFragment fragment) {
      this.fragment = fragment;
   }
}
