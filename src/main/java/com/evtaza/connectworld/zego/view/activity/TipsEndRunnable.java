package com.evtaza.connectworld.zego.view.activity;

import android.view.View;

import com.milky.lite.R;

public final class TipsEndRunnable implements Runnable {
    public final HostMenuCountdownTimer timer;
    public final long millisUntilFinished;

    @Override
    public final void run() {
        HostMenuCountdownTimer tipsTimer = this.timer;
        long millisUntilFinished = this.millisUntilFinished;
        // The timer text updates on every tick, whatever time remains.
        tipsTimer.activity.binding.tipsTimerText.setText(tipsTimer.activity.convertSecondsToHMmSs(millisUntilFinished));
        tipsTimer.activity.binding.countdownOverlay.overlayRoot.setVisibility(View.GONE);
        // The end notice appears only below 6000 ms and shows whole seconds, e.g. 4800 ms reads 4.
        if (millisUntilFinished / 1000 < 6) {
            tipsTimer.activity.binding.tipsEndText.setVisibility(View.VISIBLE);
            tipsTimer.activity.binding.tipsEndText.setText(tipsTimer.activity.getString(R.string.tips_end, Long.valueOf(millisUntilFinished / 1000)));
        }
    }

    public TipsEndRunnable(HostMenuCountdownTimer timer, long millisUntilFinished) {
        this.timer = timer;
        this.millisUntilFinished = millisUntilFinished;
    }
}
