/*
 * Runnable that puts a StrangersChatListFragment back into its list-showing state. Run it on the
 * main thread, and only after onCreateView has set the binding.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

import android.view.View;

public final class ShowStrangersListRunnable implements Runnable {
    public final StrangersChatListFragment fragment;

    public ShowStrangersListRunnable(StrangersChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // List state: no-data view GONE, recycler VISIBLE.
        fragment.binding.chatNoDataTxt.setVisibility(View.GONE);
        fragment.binding.strangersRecycler.setVisibility(View.VISIBLE);
    }
}
