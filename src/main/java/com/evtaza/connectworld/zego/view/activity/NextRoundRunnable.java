package com.evtaza.connectworld.zego.view.activity;

/**
 * Sets the PK timer label to the fixed "Next Round" text when run.
 */
public final class NextRoundRunnable implements Runnable {
    public final ZegoHostLiveActivity$31 timer;

    @Override
    public final void run() {
        this.timer.this$0.binding.pkLayout.pkTimerText.setText("Next Round");
    }

    public NextRoundRunnable(ZegoHostLiveActivity$31 timer) {
        this.timer = timer;
    }
}
