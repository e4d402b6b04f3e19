/*
 * Runnable that ends the chat list's loading state by hiding the progress bar with GONE and
 * showing the empty view in its place.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class StrangersChatListRunnable implements Runnable {
    public final StrangersChatListActivity chatListActivity;

    @Override
    public final void run() {
        chatListActivity.binding.progressBar.setVisibility(View.GONE);
        chatListActivity.binding.emptyView.setVisibility(View.VISIBLE);
    }

    public StrangersChatListRunnable(StrangersChatListActivity chatListActivity) {
        this.chatListActivity = chatListActivity;
    }
}
