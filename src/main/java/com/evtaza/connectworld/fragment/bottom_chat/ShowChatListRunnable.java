package com.evtaza.connectworld.fragment.bottom_chat;

import android.view.View;

public final class ShowChatListRunnable implements Runnable {
    public final StrangersChatListFragment fragment;

    public ShowChatListRunnable(StrangersChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        StrangersChatListFragment fragment0 = this.fragment;
        // Empty state: no-data view VISIBLE, recycler GONE.
        fragment0.binding.chatNoDataTxt.setVisibility(View.VISIBLE);
        fragment0.binding.strangersRecycler.setVisibility(View.GONE);
    }
}
