/*
 * Receives room list responses while the fragment's view is resumed, appends their rooms to the
 * adapter, switches between the list and the placeholder, and stops the refresh indicator.
 */
package com.evtaza.connectworld.party.fragment;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import com.evtaza.connectworld.party.adapter.PartyUserAdapter;
import com.evtaza.connectworld.party.model.RoomListResponse;

import java.util.List;
import java.util.Objects;

public final class PartyUsersObserver implements Observer {
   public final PartyFragment fragment;

   public PartyUsersObserver(PartyFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      RoomListResponse partyUsersModel = (RoomListResponse)value;
      // Responses arriving outside RESUMED are dropped entirely, including stopping the refresh
      // indicator. The cast assumes the view lifecycle is a LifecycleRegistry.
      if (((LifecycleRegistry)fragment.getViewLifecycleOwner().getLifecycle()).getCurrentState() == Lifecycle.State.RESUMED) {
         StringBuilder sb = new StringBuilder();
         sb.append("getAPIDatan partyUsersModel : ");
         sb.append(partyUsersModel);
         Log.e("Check_CreateRoom12345", sb.toString());
         if (partyUsersModel != null) {
            if (partyUsersModel.status) {
               // partyItems is replaced by this page's data, while adapter.rooms keeps growing
               // across pages.
               fragment.partyItems = partyUsersModel.data;
               PartyUserAdapter adapter = fragment.adapter;
               Objects.requireNonNull(adapter);
               for (RoomListResponse.RoomItem room : fragment.partyItems) {
                  adapter.rooms.add(room);
                  // Each room is notified at the last index; for example 10 existing rooms plus 3
                  // new ones notify 10, 11 and 12.
                  adapter.notifyItemInserted(adapter.rooms.size() - 1);
               }
            }

            // The placeholder shows only on page 0 with an empty list; an empty later page keeps
            // the list visible. A false status still reaches this check using the previous
            // partyItems.
            if ((fragment.partyItems.size() != 0) || (fragment.page != 0)) {
               fragment.binding.partyRecycler.setVisibility(View.VISIBLE);
               fragment.binding.placeholder.setVisibility(View.GONE);
            } else {
               fragment.binding.partyRecycler.setVisibility(View.GONE);
               fragment.binding.placeholder.setVisibility(View.VISIBLE);
            }
         }

         // Runs for a null response too, so the spinner stops even when nothing is shown.
         fragment.binding.swipeRefreshLayout.setRefreshing(false);
      }

   }
}
