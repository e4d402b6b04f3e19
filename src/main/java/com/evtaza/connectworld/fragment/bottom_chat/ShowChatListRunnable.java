/*
 * Runnable that puts a StrangersChatListFragment into its empty-list state. It changes views, so
 * it must run on the main thread after onCreateView has set the binding.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

import android.view.View;

public final class ShowChatListRunnable implements Runnable {
    public final StrangersChatListFragment fragment;

    public ShowChatListRunnable(StrangersChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Empty state: no-data view VISIBLE, recycler GONE.
        fragment.binding.chatNoDataTxt.setVisibility(View.VISIBLE);
        fragment.binding.strangersRecycler.setVisibility(View.GONE);
    }
}
