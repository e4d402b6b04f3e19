/*
 * Runnable that posts a ConversationListenerRegistrar for the fragment onto the UI thread, so it
 * can be triggered from a background thread.
 */
package com.evtaza.connectworld.fragment;

public final class StartChatRunnable implements Runnable {
    public final ChatUserListFragment fragment;

    @Override
    public final void run() {
        fragment.activity.runOnUiThread(new ConversationListenerRegistrar(fragment));
    }

    public StartChatRunnable(ChatUserListFragment chatUserListFragment) {
        this.fragment = chatUserListFragment;
    }
}
