/*
 * Sets the host activity's PK timer text to the fixed label "Next Round" when run, and reads
 * nothing else.
 */
package com.evtaza.connectworld.zego.view.activity;

public final class NextRoundRunnable implements Runnable {
    public final HostPkCountdownTimer timer;

    @Override
    public final void run() {
        this.timer.activity.binding.pkLayout.pkTimerText.setText("Next Round");
    }

    public NextRoundRunnable(HostPkCountdownTimer timer) {
        this.timer = timer;
    }
}
