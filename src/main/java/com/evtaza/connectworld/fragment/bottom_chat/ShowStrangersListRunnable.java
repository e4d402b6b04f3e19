package com.evtaza.connectworld.fragment.bottom_chat;

import android.view.View;

public final class ShowStrangersListRunnable implements Runnable {
    public final StrangersChatListFragment fragment;

    public ShowStrangersListRunnable(StrangersChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        StrangersChatListFragment fragment0 = this.fragment;
        // List state: no-data view GONE, recycler VISIBLE.
        fragment0.binding.chatNoDataTxt.setVisibility(View.GONE);
        fragment0.binding.strangersRecycler.setVisibility(View.VISIBLE);
    }
}
