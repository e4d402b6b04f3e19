package com.evtaza.connectworld.zego.view.activity;

import java.util.TimerTask;

/**
 * Starts the no-answer countdown of the outgoing call: the first OutGoingTimeoutRunnable is posted
 * one second on; it then reposts itself each second until the call is answered or, after 20
 * seconds, cancelled.
 */
public class NoAnswerTimerTask extends TimerTask {
    public final ZegoOutGoingActivity activity;

    public NoAnswerTimerTask(ZegoOutGoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.outTimer = 0;
        activity.outGoingRunnable = new OutGoingTimeoutRunnable(this);
        activity.outGoingHandler.postDelayed(activity.outGoingRunnable, 1000L);
    }
}
