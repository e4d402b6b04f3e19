package com.evtaza.connectworld.activity;

import com.evtaza.connectworld.utils.ValueHolder;

/**
 * Checks one user of a strangers page; the rules and the list updates are those of
 * StrangersChatUserAddRunnable.
 */
public final class StrangerUserLoadRunnable implements Runnable {
    public final StrangersChatListActivity activity;
    public final ValueHolder response;
    public final int position;

    public StrangerUserLoadRunnable(StrangersChatListActivity activity, ValueHolder response, int position) {
        this.activity = activity;
        this.response = response;
        this.position = position;
    }

    @Override
    public void run() {
        new StrangersChatUserAddRunnable(activity, response, position).run();
    }
}
