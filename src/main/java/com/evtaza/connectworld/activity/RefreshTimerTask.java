/*
 * Chat-room timer task; because Timer runs tasks on its own thread, each tick passes a
 * ZoomOutNotifyRunnable to the UI thread.
 */
package com.evtaza.connectworld.activity;

import java.util.TimerTask;

public final class RefreshTimerTask extends TimerTask {
    public final ChatRoomActivity activity;

    public RefreshTimerTask(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ZoomOutNotifyRunnable(activity));
    }
}
