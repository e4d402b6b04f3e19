package com.evtaza.connectworld.fragment;

public final class ReloadRunnable implements Runnable {
    public final ChatUserListFragment fragment;

    /**
     * Hands the list update to the UI thread, so this may be scheduled from any thread.
     */
    @Override
    public final void run() {
        ChatUserListFragment chatUserListFragment = this.fragment;
        chatUserListFragment.activity.runOnUiThread(new ChatListUpdateRunnable(chatUserListFragment));
    }

    public ReloadRunnable(ChatUserListFragment fragment) {
        this.fragment = fragment;
    }
}
