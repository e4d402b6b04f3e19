package com.evtaza.connectworld.zego.service.base;

import java.util.TimerTask;

/**
 * The live-duration timer task of ZegoBaseActivity: each run posts one DurationTicker to the
 * activity's handler, which adds a second to its duration on the main thread.
 */
public class LiveDurationTimerTask extends TimerTask {
    public final ZegoBaseActivity activity;

    public LiveDurationTimerTask(ZegoBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.post(new DurationTicker(this));
    }
}
