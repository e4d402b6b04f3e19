package com.evtaza.connectworld.activity;

/**
 * Posted 500 ms after a call tap: turns the chat room's call view back on (ShowCallViewRunnable)
 * on the UI thread, so a second call can be started.
 */
public final class DelayedCallViewRunnable implements Runnable {
    public final ChatRoomActivity activity;

    public DelayedCallViewRunnable(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new ShowCallViewRunnable(activity));
        }
    }
}
