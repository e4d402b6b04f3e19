package com.evtaza.connectworld.fragment.bottom_chat;

public final class ShowStrangersListRunnable implements Runnable {
    public final StrangersChatListFragment fragment;

    public ShowStrangersListRunnable(StrangersChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        StrangersChatListFragment fragment0 = this.fragment;
        // List state: no-data view GONE (8), recycler VISIBLE (0).
        fragment0.binding.chatNoDataTxt.setVisibility(8);
        fragment0.binding.strangersRecycler.setVisibility(0);
    }
}
