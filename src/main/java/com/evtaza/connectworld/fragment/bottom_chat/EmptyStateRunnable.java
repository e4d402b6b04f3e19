/*
 * Runnable that switches StrangersChatListFragment to its empty view by showing emptyLayout and
 * hiding the list; StrangerFilterTask posts it when no strangers are collected.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

import android.view.View;

public final class EmptyStateRunnable implements Runnable {
   public final StrangersChatListFragment fragment;

   @Override
   public void run() {
      this.fragment.binding.emptyLayout.setVisibility(View.VISIBLE);
      this.fragment.binding.recyclerView.setVisibility(View.GONE);
   }

   public EmptyStateRunnable(StrangersChatListFragment fragment) {
      this.fragment = fragment;
   }
}
