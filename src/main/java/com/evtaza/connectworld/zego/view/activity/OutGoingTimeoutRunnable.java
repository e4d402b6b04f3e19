/*
 * Counts seconds on an outgoing call that has not been answered, by re-posting the activity's
 * stored runnable every 1000 ms on its handler. Each run increments outTimer. At the limit it
 * cancels the call and clears the handler, so no further ticks run.
 */
package com.evtaza.connectworld.zego.view.activity;

import android.os.Handler;

public final class OutGoingTimeoutRunnable implements Runnable {
    public final NoAnswerTimerTask timerTask;

    @Override
    public final void run() {
        ZegoOutGoingActivity activity = timerTask.activity;
        int outTimer = activity.outTimer + 1;
        activity.outTimer = outTimer;
        // Cancel the call after 20 one-second ticks without an answer
        if (outTimer == 20) {
            activity.cancelCall(true);
            // Removing all callbacks and messages also drops any tick that is already queued.
            timerTask.activity.outGoingHandler.removeCallbacksAndMessages(null);
            return;
        }
        Handler outGoingHandler = activity.outGoingHandler;
        Runnable runnable = activity.outGoingRunnable;
        outGoingHandler.postDelayed(runnable, 1000L);
    }

    public OutGoingTimeoutRunnable(NoAnswerTimerTask timerTask) {
        this.timerTask = timerTask;
    }
}
