package com.evtaza.connectworld.zego.view.activity;

import java.util.TimerTask;

/**
 * One tick (one second) of the call clock: the charge, the warnings and the ends of CallTickRunnable
 * run on the UI thread.
 */
public class CallTickTimerTask extends TimerTask {
    public final ZegoOnGoingActivity this$0;

    public CallTickTimerTask(ZegoOnGoingActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void run() {
        this$0.runOnUiThread(new CallTickRunnable(this));
    }
}
