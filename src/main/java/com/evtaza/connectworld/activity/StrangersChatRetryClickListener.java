/*
 * Retry control: shows a progress dialog, resets pageIndex to 0 and fetches page 0 for userId;
 * unlike the swipe refresh it leaves userList as it is.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class StrangersChatRetryClickListener implements View.OnClickListener {
    public final StrangersChatListActivity activity;

    public StrangersChatRetryClickListener(StrangersChatListActivity activity2) {
        this.activity = activity2;
    }

    public final void onClick(View view) {
        activity.showProgress("Please wait..,");
        activity.pageIndex = 0;
        activity.viewModel.fetchUsers(activity.userId, 0);
    }
}
