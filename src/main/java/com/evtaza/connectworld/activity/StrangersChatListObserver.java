/*
 * Handles the strangers list response: each update stops refresh and progress, a successful one
 * clears userList and starts a background task per user, and a failed first page shows no-data.
 */
package com.evtaza.connectworld.activity;

import android.os.AsyncTask;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evtaza.connectworld.model.UserListResponse;
import com.evtaza.connectworld.utils.ValueHolder;

public final class StrangersChatListObserver implements androidx.lifecycle.Observer {
    public final StrangersChatListActivity activity;

    public StrangersChatListObserver(StrangersChatListActivity strangersChatListActivity) {
        this.activity = strangersChatListActivity;
    }

    @Override
    public final void onChanged(Object value) {
        ValueHolder holder = (ValueHolder) value;
        SwipeRefreshLayout refreshLayout = activity.binding.swipeRefreshLayout;
        // Spinner and progress are cleared before the null check, so even a null update ends the
        // loading state.
        refreshLayout.setRefreshing(false);
        activity.hideProgress();
        if (holder != null) {
            if (((UserListResponse) holder.data).getStatus()) {
                activity.binding.noDataLayout.setVisibility(View.GONE);
                activity.binding.userRecyclerView.setVisibility(View.VISIBLE);
                activity.userList.clear();
                for (int i = 0; i < ((UserListResponse) holder.data).getUsers().size(); i++) {
                    // Each user index i is handed to its own StrangerUserLoadRunnable on
                    // AsyncTask's default executor, off the UI thread.
                    AsyncTask.execute(new StrangerUserLoadRunnable(activity, holder, i));
                }
            } else if (activity.pageNumber == 0) {
                activity.binding.noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
