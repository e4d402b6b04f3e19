/*
 * Renders one tick of the tips countdown. It formats the remaining time into the tips timer text,
 * hides the countdown overlay, and in the last seconds shows the tips-end notice.
 */
package com.evtaza.connectworld.zego.view.activity;

import android.view.View;

import com.milky.lite.R;

public final class TipsEndRunnable implements Runnable {
    public final HostMenuCountdownTimer timer;
    public final long millisUntilFinished;

    @Override
    public final void run() {
        timer.activity.binding.tipsTimerText.setText(timer.activity.convertSecondsToHMmSs(millisUntilFinished));
        timer.activity.binding.countdownOverlay.overlayRoot.setVisibility(View.GONE);
        // Whole seconds come from integer division, so only ticks with under 6000 ms left show the
        // notice.
        if (millisUntilFinished / 1000 < 6) {
            timer.activity.binding.tipsEndText.setVisibility(View.VISIBLE);
            timer.activity.binding.tipsEndText.setText(timer.activity.getString(R.string.tips_end, Long.valueOf(millisUntilFinished / 1000)));
        }
    }

    public TipsEndRunnable(HostMenuCountdownTimer timer, long millisUntilFinished) {
        this.timer = timer;
        this.millisUntilFinished = millisUntilFinished;
    }
}
