/*
 * Runnable that hands a ChatListUpdateRunnable for the fragment to the activity's UI thread, where
 * it runs at once if already on that thread.
 */
package com.evtaza.connectworld.fragment;

public final class ReloadRunnable implements Runnable {
    public final ChatUserListFragment fragment;

    @Override
    public final void run() {
        fragment.activity.runOnUiThread(new ChatListUpdateRunnable(fragment));
    }

    public ReloadRunnable(ChatUserListFragment fragment) {
        this.fragment = fragment;
    }
}
