package com.evtaza.connectworld.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ChatUserListFragment fragment;

    @Override
    public final void onRefresh() {
        // The list is cleared and the page reset to 0 before fetching, so the reload starts from
        // the first page and drops no new rows.
        this.fragment.commonViewModel.getSupport();
        this.fragment.users.clear();
        this.fragment.pageIndex = 0;
        this.fragment.getUserList();
    }

    public RefreshListener(ChatUserListFragment fragment) {
        this.fragment = fragment;
    }
}
