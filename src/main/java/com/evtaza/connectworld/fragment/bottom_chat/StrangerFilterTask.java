/*
 * Decides, for the user at position in a fetched UserListResponse, whether to add that user to the
 * fragment's strangers list, then refreshes the fragment's views. The ValueHolder's value must be
 * a UserListResponse whose user list reaches position. List changes and visibility switches are
 * posted with runOnUiThread, while the recycled view pool is cleared on whatever thread runs the
 * task.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

import android.app.Activity;

import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.model.User;
import com.evtaza.connectworld.model.UserListResponse;
import com.evtaza.connectworld.utils.ValueHolder;

public final class StrangerFilterTask implements Runnable {
   public final StrangersChatListFragment fragment;
   public final ValueHolder response;
   public final int position;

   @Override
   public void run() {
      StrangersChatListFragment fragment = this.fragment;
      ValueHolder response = this.response;
      int position = this.position;
      // A null activity takes the skip branch before the local store is queried; energy must parse
      // as an integer or Integer.parseInt throws NumberFormatException.
      Activity activity = fragment.activity;
      // only users unknown to the local store, without energy and other than the current user are added
      if(activity == null || ((MilkyApplication)activity.getApplicationContext()).roomDao.containsUser(String.valueOf(((UserListResponse)response.value).getUsers().get(position).getUserId())) || Integer.parseInt(((UserListResponse)response.value).getUsers().get(position).getEnergy()) >= 1 || fragment.supportModel.getUser_detail().getUser_id().equals(String.valueOf(((UserListResponse)response.value).getUsers().get(position).getUserId()))) {
         // Skipped user: show the list if earlier users were kept, otherwise the empty state.
         if(fragment.strangers.size() > 0) {
            fragment.getActivity().runOnUiThread(new ShowStrangersListRunnable(fragment));
         } else {
            fragment.getActivity().runOnUiThread(new EmptyStateRunnable(fragment));
         }

         // Clearing the recycled pool drops cached row views so the notify below rebuilds rows
         // instead of reusing old ones; nothing is done while the adapter is empty.
         if(fragment.strangersAdapter.getItemCount() > 0) {
            fragment.binding.recyclerView.getRecycledViewPool().clear();
            fragment.getActivity().runOnUiThread(new NotifyStrangersAdapterRunnable(fragment));
         }

      } else {
         // Copied into finals so the anonymous UI-thread runnable can capture them.
         final User stranger = ((UserListResponse)response.value).getUsers().get(position);
         final StrangersChatListFragment target = fragment;
         // strangers is read by the adapter on the UI thread, so it is only changed there.
         fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
               target.strangers.add(stranger);
               if(target.strangers.size() > 0) {
                  target.getActivity().runOnUiThread(new ListStateRunnable(target));
               } else {
                  target.getActivity().runOnUiThread(new ShowChatListRunnable(target));
               }
            }
         });

         // Same pool clear and adapter notify as the skip branch, so both outcomes refresh an
         // already filled list.
         if(fragment.strangersAdapter.getItemCount() > 0) {
            fragment.binding.recyclerView.getRecycledViewPool().clear();
            fragment.getActivity().runOnUiThread(new NotifyStrangersAdapterRunnable(fragment));
         }

      }
   }

   public StrangerFilterTask(StrangersChatListFragment fragment, ValueHolder response, int position) {
      this.fragment = fragment;
      this.response = response;
      this.position = position;
   }
}
