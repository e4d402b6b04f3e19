/*
 * Updates the live-start countdown UI for one timer tick. It hides the countdown overlay and, in
 * the final seconds, shows the start message with the whole seconds left.
 */
package com.evtaza.connectworld.zego.view.activity;

import android.view.View;

import com.milky.lite.R;

public final class LiveStartRunnable implements Runnable {
    public final LiveStartCountdownTimer timer;
    public final long millisUntilFinished;

    @Override
    public final void run() {
        timer.activity.binding.countdownOverlay.overlayRoot.setVisibility(View.GONE);
        // Integer division drops the fraction, so 5999 ms gives 5 and passes, while 6000 ms gives
        // 6 and does not.
        if (millisUntilFinished / 1000 < 6) {
            timer.activity.binding.liveStartLayout.setVisibility(View.VISIBLE);
            timer.activity.binding.liveStartText.setText(timer.activity.getString(R.string.live_start, Long.valueOf(millisUntilFinished / 1000)));
        }
    }

    public LiveStartRunnable(LiveStartCountdownTimer timer, long millisUntilFinished) {
        this.timer = timer;
        this.millisUntilFinished = millisUntilFinished;
    }
}
