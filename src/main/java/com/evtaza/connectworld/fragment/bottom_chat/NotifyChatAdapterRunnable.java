/*
 * Main-thread runnable, posted by UserFilterRunnable, that tells the chat list adapter its whole
 * data set changed so that new rows appear.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

public final class NotifyChatAdapterRunnable implements Runnable {
    public final BottomUserChatListFragment fragment;

    public NotifyChatAdapterRunnable(BottomUserChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.chatAdapter.notifyDataSetChanged();
    }
}
