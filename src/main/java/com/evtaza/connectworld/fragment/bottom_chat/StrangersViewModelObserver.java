/*
 * Observer of the strangers action-status LiveData. Each value is cast to ApiResult, which throws
 * for any other type, and then the screen switches to its empty state by showing the no-data view
 * and hiding the recycler.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

import android.view.View;
import androidx.lifecycle.Observer;

import com.evtaza.connectworld.viewmodels.ApiResult;

public final class StrangersViewModelObserver implements Observer {
    public final StrangersChatListFragment fragment;

    public StrangersViewModelObserver(StrangersChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object result) {
        ApiResult apiResult = (ApiResult) result;
        fragment.binding.chatNoDataTxt.setVisibility(View.VISIBLE);
        fragment.binding.strangersRecycler.setVisibility(View.GONE);
    }
}
