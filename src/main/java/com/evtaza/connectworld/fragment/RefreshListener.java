package com.evtaza.connectworld.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ChatUserListFragment fragment;

    @Override
    public final void onRefresh() {
        ChatUserListFragment target = this.fragment;
        // The list is cleared and the page reset to 0 before fetching, so the reload starts from
        // the first page and drops no new rows.
        target.commonViewModel.getSupport();
        target.users.clear();
        target.pageIndex = 0;
        target.getUserList();
    }

    public RefreshListener(ChatUserListFragment fragment) {
        this.fragment = fragment;
    }
}
