/*
 * Updates the strangers chat list each time the observed user list response changes. A response
 * with a true status clears the fragment's strangers list. It then queues one StrangerFilterTask
 * per user index on AsyncTask's default serial executor.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

import android.os.AsyncTask;
import android.view.View;

import androidx.lifecycle.Observer;

import com.evtaza.connectworld.model.UserListResponse;
import com.evtaza.connectworld.utils.ValueHolder;

public final class StrangersListObserver implements Observer {
   public final StrangersChatListFragment fragment;

   @Override
   public void onChanged(Object value) {
      ValueHolder response = (ValueHolder)value;
      // The spinner is hidden on every change, even a null one, before the response is checked.
      fragment.binding.progressBar.setVisibility(View.GONE);
      int index;
      if(response != null) {
         if(((UserListResponse)response.value).getStatus()) {
            fragment.binding.emptyLayout.setVisibility(View.GONE);
            fragment.binding.recyclerView.setVisibility(View.VISIBLE);
            // Cleared on the main thread before any task for this response is queued.
            fragment.strangers.clear();

            for(index = 0; index < ((UserListResponse)response.value).getUsers().size(); ++index) {
               AsyncTask.execute(new StrangerFilterTask(fragment, response, index));
            }
         } else if(fragment.page == 0) {
            fragment.binding.emptyLayout.setVisibility(View.VISIBLE);
         }
      }

   }

   public StrangersListObserver(StrangersChatListFragment fragment) {
      this.fragment = fragment;
   }
}
