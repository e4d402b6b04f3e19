package com.evtaza.connectworld.fragment.bottom_chat;

/**
 * After an add that left no strangers listed: the empty layout shows (the same view state as
 * EmptyStateRunnable). Must run on the UI thread.
 */
public final class EmptyAfterAddRunnable implements Runnable {
    public final StrangersChatListFragment fragment;

    public EmptyAfterAddRunnable(StrangersChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        new EmptyStateRunnable(fragment).run();
    }
}
