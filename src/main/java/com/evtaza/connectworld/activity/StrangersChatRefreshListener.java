/*
 * On swipe-to-refresh, empties userList and resets pageIndex to 0 before fetching page 0 again, so
 * the reload replaces the list instead of adding to it.
 */
package com.evtaza.connectworld.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class StrangersChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final StrangersChatListActivity activity;

    public StrangersChatRefreshListener(StrangersChatListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onRefresh() {
        activity.userList.clear();
        activity.pageIndex = 0;
        activity.viewModel.fetchUsers(activity.userId, 0);
    }
}
