package com.evtaza.connectworld.fragment;

public final class ReloadRunnable implements Runnable {
    public final ChatUserListFragment fragment;

    /**
     * Hands the list update to the UI thread, so this may be scheduled from any thread.
     */
    @Override
    public final void run() {
        this.fragment.activity.runOnUiThread(new ChatListUpdateRunnable(this.fragment));
    }

    public ReloadRunnable(ChatUserListFragment fragment) {
        this.fragment = fragment;
    }
}
