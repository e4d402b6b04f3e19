package com.evtaza.connectworld.zego.view.activity;

import java.util.TimerTask;

/**
 * One tick (one second) of the call clock: the charge, the warnings and the ends of CallTickRunnable
 * run on the UI thread.
 */
public class CallTickTimerTask extends TimerTask {
    public final ZegoOnGoingActivity activity;

    public CallTickTimerTask(ZegoOnGoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CallTickRunnable(this));
    }
}
