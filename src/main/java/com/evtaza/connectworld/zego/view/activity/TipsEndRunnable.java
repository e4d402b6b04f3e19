package com.evtaza.connectworld.zego.view.activity;

import android.view.View;

import com.milky.lite.R;

public final class TipsEndRunnable implements Runnable {
    public final HostMenuCountdownTimer timer;
    public final long millisUntilFinished;

    @Override
    public final void run() {
        // The timer text updates on every tick, whatever time remains.
        this.timer.activity.binding.tipsTimerText.setText(this.timer.activity.convertSecondsToHMmSs(millisUntilFinished));
        this.timer.activity.binding.countdownOverlay.overlayRoot.setVisibility(View.GONE);
        // The end notice appears only below 6000 ms and shows whole seconds, e.g. 4800 ms reads 4.
        if (millisUntilFinished / 1000 < 6) {
            this.timer.activity.binding.tipsEndText.setVisibility(View.VISIBLE);
            this.timer.activity.binding.tipsEndText.setText(this.timer.activity.getString(R.string.tips_end, Long.valueOf(millisUntilFinished / 1000)));
        }
    }

    public TipsEndRunnable(HostMenuCountdownTimer timer, long millisUntilFinished) {
        this.timer = timer;
        this.millisUntilFinished = millisUntilFinished;
    }
}
