package com.evtaza.connectworld.fragment.bottom_chat;

/**
 * After a skipped user, while earlier users of the page are listed: the list shows (the same view
 * state as ListStateRunnable). Must run on the UI thread.
 */
public final class ListAfterSkipRunnable implements Runnable {
    public final StrangersChatListFragment fragment;

    public ListAfterSkipRunnable(StrangersChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        new ListStateRunnable(fragment).run();
    }
}
