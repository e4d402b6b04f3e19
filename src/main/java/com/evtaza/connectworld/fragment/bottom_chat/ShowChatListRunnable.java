package com.evtaza.connectworld.fragment.bottom_chat;

public final class ShowChatListRunnable implements Runnable {
    public final StrangersChatListFragment fragment;

    public ShowChatListRunnable(StrangersChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        StrangersChatListFragment fragment0 = this.fragment;
        // Empty state: no-data view VISIBLE (0), recycler GONE (8).
        fragment0.binding.chatNoDataTxt.setVisibility(0);
        fragment0.binding.strangersRecycler.setVisibility(8);
    }
}
