package com.evtaza.connectworld.activity;

import androidx.lifecycle.Observer;

import com.evtaza.connectworld.viewmodels.ApiResult;

/**
 * Observer that, whatever result arrives, shows the empty-state layout and hides the list.
 */
public final class StrangersChatLoadObserver implements Observer {
    public final StrangersChatListActivity activity;

    public StrangersChatLoadObserver(StrangersChatListActivity strangersChatListActivity) {
        this.activity = strangersChatListActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ApiResult apiResult = (ApiResult) obj;
        // The result is not read; 0 is View.VISIBLE and 8 is View.GONE.
        this.activity.binding.noDataLayout.setVisibility(0);
        this.activity.binding.recyclerView.setVisibility(8);
    }
}
