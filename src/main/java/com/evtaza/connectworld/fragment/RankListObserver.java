/*
 * Observer that, on a successful support response while the fragment's view is resumed, stores the
 * model and resets the user list to the welcome users. It then shows a progress message and asks
 * the view model for chatted users from offset 0 and for the rank list.
 */
package com.evtaza.connectworld.fragment;

import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.model.SupportModel;

public final class RankListObserver implements Observer<Object> {
    public final ChatUserListFragment fragment;

    @Override
    public final void onChanged(Object response) {
        SupportModel supportModel = (SupportModel) response;
        // Null responses, and responses that arrive while the view is not RESUMED, are dropped
        // without notice; getViewLifecycleOwner throws if the fragment currently has no view.
        if (fragment.getViewLifecycleOwner().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED && supportModel != null) {
            if (supportModel.isStatus()) {
                fragment.supportModel = supportModel;
                // The list is cleared and refilled before notifyDataSetChanged, so the adapter
                // redraws from the complete welcome list.
                fragment.users.clear();
                fragment.users.addAll(fragment.buildWelcomeUsers());
                fragment.adapter.notifyDataSetChanged();
                if (fragment.isAdded()) {
                    ((BaseCallActivity) fragment.activity).showProgress("Please wait ..,");
                }
                fragment.viewModel.loadChattedUsers(fragment.userId, 0);
                fragment.viewModel.userRankList();
                return;
            }
            // A false status only shows a toast and leaves the fragment's state unchanged.
            Toast.makeText(fragment.getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    public RankListObserver(ChatUserListFragment fragment) {
        this.fragment = fragment;
    }
}
