/*
 * Swipe-to-refresh handler for ChatUserListFragment that reloads the user list from scratch: it
 * asks the fragment's view model for support data again, then discards the loaded users, resets
 * paging to the first page and requests users again.
 */
package com.evtaza.connectworld.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ChatUserListFragment fragment;

    @Override
    public final void onRefresh() {
        fragment.commonViewModel.getSupport();
        // Clearing the list and zeroing pageIndex before getUserList makes the request fetch page
        // 0 into an empty list rather than appending another page to stale rows.
        fragment.users.clear();
        fragment.pageIndex = 0;
        fragment.getUserList();
    }

    public RefreshListener(ChatUserListFragment fragment) {
        this.fragment = fragment;
    }
}
