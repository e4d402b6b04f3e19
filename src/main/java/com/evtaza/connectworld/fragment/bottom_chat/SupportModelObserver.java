/*
 * LiveData observer for StrangersChatListFragment: a SupportModel with a true status is stored on
 * the fragment, the progress bar is shown and users are fetched for the fragment's userId and
 * page; a false status shows an error toast and null is ignored.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.evtaza.connectworld.model.SupportModel;

import java.util.Objects;

public final class SupportModelObserver implements Observer {
   public final StrangersChatListFragment fragment;

   @Override
   public void onChanged(Object value) {
      SupportModel model = (SupportModel)value;
      Objects.requireNonNull(fragment);
      if(model != null) {
         if(model.isStatus()) {
            // Stored before the fetch because StrangerFilterTask reads its user detail to leave
            // out the current user.
            fragment.supportModel = model;
            fragment.binding.progressBar.setVisibility(View.VISIBLE);
            fragment.viewModel.fetchUsers(fragment.userId, fragment.page);
         } else {
            Toast.makeText(fragment.getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
         }
      }

   }

   public SupportModelObserver(StrangersChatListFragment fragment) {
      this.fragment = fragment;
   }
}
