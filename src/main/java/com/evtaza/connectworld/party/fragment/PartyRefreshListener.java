/*
 * On pull-to-refresh, clears the fragment's item list and the adapter's room list, resets paging
 * and asks the view model for the first page again.
 */
package com.evtaza.connectworld.party.fragment;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class PartyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final PartyFragment fragment;

   public PartyRefreshListener(PartyFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onRefresh() {
      fragment.partyItems.clear();
      // page is reset before getPartyRoomList, so the request asks for page 0. PartyUsersObserver
      // then appends the results and stops the refresh indicator.
      fragment.page = 0;
      fragment.adapter.rooms.clear();
      fragment.adapter.notifyDataSetChanged();
      StringBuilder sb = new StringBuilder();
      sb.append("swipeRefreshLayout List Size : ");
      sb.append(fragment.partyItems.size());
      Log.e("Check_CreateRoom12345", sb.toString());
      fragment.viewModel.getPartyRoomList(fragment.page);
   }
}
