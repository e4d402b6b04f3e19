package com.evtaza.connectworld.activity;

import java.util.TimerTask;

@kotlin.f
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
