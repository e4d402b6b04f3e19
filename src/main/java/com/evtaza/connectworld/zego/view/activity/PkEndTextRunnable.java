/*
 * Makes the PK timer text visible and writes pkEndString followed by the given minutes and seconds
 * as two-digit fields, so 0 and 9 become 00:09.
 */
package com.evtaza.connectworld.zego.view.activity;

import android.view.View;

public final class PkEndTextRunnable implements Runnable {
    public final HostPkCountdownTimer timer;
    public final long minutes;
    public final long seconds;

    @Override
    public final void run() {
        // Visibility is set before the text, so the label shows even if earlier code hid it.
        timer.activity.binding.pkLayout.pkTimerText.setVisibility(View.VISIBLE);
        timer.activity.binding.pkLayout.pkTimerText.setText(new StringBuilder().append(timer.activity.pkEndString).append(String.format("%02d", Long.valueOf(minutes))).append(":").append(String.format("%02d", Long.valueOf(seconds))).toString());
    }

    public PkEndTextRunnable(HostPkCountdownTimer timer, long minutes, long seconds) {
        this.timer = timer;
        this.minutes = minutes;
        this.seconds = seconds;
    }
}
