/*
 * Handles each user-list result for ChatUserListFragment. It stops the swipe spinner and hides
 * progress in every case, and on a successful response it queues one AddUserRunnable per user on
 * AsyncTask's shared serial executor. A null holder or a false status adds nothing.
 */
package com.evtaza.connectworld.fragment;

import android.os.AsyncTask;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evtaza.connectworld.model.UserListResponse;
import com.evtaza.connectworld.utils.ValueHolder;

public final class UserListObserver implements Observer {
    public final ChatUserListFragment fragment;

    @Override
    public final void onChanged(Object t) {
        ValueHolder holder = (ValueHolder) t;
        SwipeRefreshLayout swipeRefresh = fragment.binding.swipeRefresh;
        swipeRefresh.setRefreshing(false);
        if (holder != null && ((UserListResponse) holder.value).getStatus()) {
            fragment.hideProgress();
            for (int i = 0; i < ((UserListResponse) holder.value).getUsers().size(); i++) {
                // Each task receives the holder and the index i, so every runnable reads its own
                // user from the same response.
                AsyncTask.execute(new AddUserRunnable(fragment, holder, i));
            }
        } else {
            fragment.hideProgress();
        }

    }

    public UserListObserver(ChatUserListFragment fragment) {
        this.fragment = fragment;
    }
}
