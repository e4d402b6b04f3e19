/*
 * Drives the chat's new-message indicator from scroll events. Scrolling up sets guestRequestSent
 * and shows newMessageLayout when unreadCount is above zero. Any other scroll, once audienceLoaded
 * is set, clears the flag, hides the layout and zeroes the count.
 */
package com.evtaza.connectworld.party.fragment;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PartyChatScrollListener extends RecyclerView.OnScrollListener {

  public final PartyViewFragment fragment;

  public PartyChatScrollListener(final PartyViewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    // State 2 is RecyclerView.SCROLL_STATE_SETTLING. audienceLoaded is never cleared here, so the
    // reset branch stays inactive until the first settle.
    if (newState == 2) {
      this.fragment.audienceLoaded = true;
    }
  }

  @Override
  public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    if (dy < 0) {
      Log.e("Check_NewChat", "newMessageCount : " + fragment.unreadCount);
      fragment.guestRequestSent = true;
      if (fragment.unreadCount > 0) {
        fragment.binding.newMessageLayout.setVisibility(View.VISIBLE);
      }
    } else if (fragment.audienceLoaded) {
      fragment.guestRequestSent = false;
      fragment.binding.newMessageLayout.setVisibility(View.GONE);
      fragment.unreadCount = 0;
      fragment.binding.newMessageLayout.setMessageCount(0);
    }
  }
}
