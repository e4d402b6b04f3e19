package com.evtaza.connectworld.zego.service.base;

import java.util.TimerTask;

/**
 * The live-duration timer task of ZegoBaseActivity: each run posts one DurationTicker to the
 * activity's handler, which adds a second to its duration on the main thread.
 */
public class LiveDurationTimerTask extends TimerTask {
    public final ZegoBaseActivity this$0;

    public LiveDurationTimerTask(ZegoBaseActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void run() {
        this$0.handler.post(new DurationTicker(this));
    }
}
