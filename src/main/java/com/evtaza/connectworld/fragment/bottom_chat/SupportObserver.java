/*
 * Handles the support lookup for BottomUserChatListFragment. A successful reply restarts the list
 * with its welcome entries and requests page 0; a failed one shows a toast.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.evtaza.connectworld.model.SupportModel;

public final class SupportObserver implements Observer {
    public final BottomUserChatListFragment fragment;

    public SupportObserver(BottomUserChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object response) {
        SupportModel supportModel = (SupportModel) response;
        // A value that arrives while the view is not RESUMED, or a null value, is dropped without
        // any toast.
        if (fragment.getViewLifecycleOwner().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED && supportModel != null) {
            if (supportModel.isStatus()) {
                fragment.supportModel = supportModel;
                fragment.users.clear();
                fragment.users.addAll(fragment.buildWelcomeUsers());
                fragment.chatAdapter.notifyDataSetChanged();
                // UserListObserver hides this progress bar again when the page-0 reply comes back.
                fragment.binding.progressBar.setVisibility(View.VISIBLE);
                fragment.viewModel.loadChattedUsers(fragment.userId, 0);
                return;
            }
            Toast.makeText(fragment.getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }
}
