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
        BottomUserChatListFragment fragment0 = this.fragment;
        SupportModel supportModel = (SupportModel) response;
        // Values are handled only while the view is RESUMED; values arriving in other states are
        // ignored.
        if (fragment0.getViewLifecycleOwner().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED && supportModel != null) {
            if (supportModel.isStatus()) {
                fragment0.supportModel = supportModel;
                // On success the list is reset to the welcome rows before page 0 is requested. The
                // spinner stays visible until UserListObserver hides it.
                fragment0.users.clear();
                fragment0.users.addAll(fragment0.buildWelcomeUsers());
                fragment0.chatAdapter.notifyDataSetChanged();
                fragment0.binding.progressBar.setVisibility(View.VISIBLE);
                fragment0.viewModel.loadChattedUsers(fragment0.userId, 0);
                return;
            }
            // A failed status only shows a toast and leaves the list as it was.
            Toast.makeText(fragment0.getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }
}
