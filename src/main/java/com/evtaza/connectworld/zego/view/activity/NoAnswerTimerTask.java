package com.evtaza.connectworld.zego.view.activity;

import java.util.TimerTask;

/**
 * Starts the no-answer countdown of the outgoing call: the first OutGoingTimeoutRunnable is posted
 * one second on; it then reposts itself each second until the call is answered or, after 20
 * seconds, cancelled.
 */
public class NoAnswerTimerTask extends TimerTask {
    public final ZegoOutGoingActivity this$0;

    public NoAnswerTimerTask(ZegoOutGoingActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void run() {
        this$0.outTimer = 0;
        this$0.outGoingRunnable = new OutGoingTimeoutRunnable(this);
        this$0.outGoingHandler.postDelayed(this$0.outGoingRunnable, 1000L);
    }
}
