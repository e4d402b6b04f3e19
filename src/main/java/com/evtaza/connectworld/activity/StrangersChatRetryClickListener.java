package com.evtaza.connectworld.activity;

import android.view.View;

public final class StrangersChatRetryClickListener implements View.OnClickListener {
    public final StrangersChatListActivity activity;

    public StrangersChatRetryClickListener(StrangersChatListActivity activity2) {
        this.activity = activity2;
    }

    /**
     * Retry reloads from page 0 behind a progress indicator and, unlike refresh, keeps userList as
     * it is.
     */
    public final void onClick(View view) {
        StrangersChatListActivity activity2 = this.activity;
        activity2.showProgress("Please wait..,");
        activity2.pageIndex = 0;
        activity2.viewModel.fetchUsers(activity2.userId, 0);
    }
}
