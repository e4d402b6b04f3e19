/*
 * Draws one tick of the PK countdown as the pkEndString prefix followed by minutes and seconds,
 * each padded to two digits. Near the end it also starts the countdown animation.
 */
package com.evtaza.connectworld.zego.view.activity;

import android.view.View;

public final class PkCountdownRunnable implements Runnable {
    public final HostPkCountdownTimer timer;
    public final long minutes;
    public final long seconds;
    public final long millisUntilFinished;

    @Override
    public final void run() {
        // The caller supplies minutes and seconds already split, so 7 and 5 render as 07:05 after
        // the prefix.
        timer.activity.binding.pkLayout.pkTimerText.setText(new StringBuilder().append(timer.activity.pkEndString).append(String.format("%02d", Long.valueOf(minutes))).append(":").append(String.format("%02d", Long.valueOf(seconds))).toString());
        // Show the countdown animation during the last ten seconds
        if (millisUntilFinished <= 10000L) {
            // This runs on every tick within the last ten seconds, so the animation is started
            // again each time in that window.
            timer.activity.binding.pkLayout.pkCountdownSvga.setVisibility(View.VISIBLE);
            timer.activity.commonMethods.playSvgaAnimation("pk_countdown_motion.svga", timer.activity.binding.pkLayout.pkCountdownSvga);
        }
    }

    public PkCountdownRunnable(HostPkCountdownTimer timer, long minutes, long seconds, long millisUntilFinished) {
        this.timer = timer;
        this.minutes = minutes;
        this.seconds = seconds;
        this.millisUntilFinished = millisUntilFinished;
    }
}
