/*
 * Tells the activity's adapter that the whole list changed so every row rebinds;
 * StrangersChatUserAddRunnable posts it to the UI thread.
 */
package com.evtaza.connectworld.activity;

public final class StrangersChatNotifyRunnable implements Runnable {
    public final StrangersChatListActivity activity;

    public StrangersChatNotifyRunnable(StrangersChatListActivity strangersChatListActivity) {
        this.activity = strangersChatListActivity;
    }

    public final void run() {
        this.activity.adapter.notifyDataSetChanged();
    }
}
