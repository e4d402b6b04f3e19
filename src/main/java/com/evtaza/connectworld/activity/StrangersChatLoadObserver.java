/*
 * Observes load results on StrangersChatListActivity. For every value it shows noDataLayout and
 * hides recyclerView. The value is cast to ApiResult, so any other type throws ClassCastException.
 */
package com.evtaza.connectworld.activity;

import android.view.View;
import androidx.lifecycle.Observer;

import com.evtaza.connectworld.viewmodels.ApiResult;

public final class StrangersChatLoadObserver implements Observer {
    public final StrangersChatListActivity activity;

    public StrangersChatLoadObserver(StrangersChatListActivity strangersChatListActivity) {
        this.activity = strangersChatListActivity;
    }

    @Override
    public final void onChanged(Object result) {
        ApiResult apiResult = (ApiResult) result;
        // The result is not read.
        this.activity.binding.noDataLayout.setVisibility(View.VISIBLE);
        this.activity.binding.recyclerView.setVisibility(View.GONE);
    }
}
