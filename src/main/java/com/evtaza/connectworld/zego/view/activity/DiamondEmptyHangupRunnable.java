/*
 * Ends a call whose balance has run out: it marks the balance empty, records the tick count at
 * that moment in lowcoincutduration, then hangs up.
 */
package com.evtaza.connectworld.zego.view.activity;

public final class DiamondEmptyHangupRunnable implements Runnable {
    public final CallTickTimerTask timerTask;

    public DiamondEmptyHangupRunnable(CallTickTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public final void run() {
        this.timerTask.activity.isDiamondEmpty = true;
        this.timerTask.activity.lowcoincutduration = this.timerTask.activity.duration;
        this.timerTask.activity.hangupCall();
    }
}
