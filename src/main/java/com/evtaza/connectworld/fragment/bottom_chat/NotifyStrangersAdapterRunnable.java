/*
 * Runnable that tells a strangers list fragment's adapter its whole data set changed. Post it to
 * the main thread, since it rebinds rows.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

public final class NotifyStrangersAdapterRunnable implements Runnable {
    public final StrangersChatListFragment fragment;

    public NotifyStrangersAdapterRunnable(StrangersChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.strangersAdapter.notifyDataSetChanged();
    }
}
