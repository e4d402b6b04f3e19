/*
 * Drives the recording clock of MediaPostActivity: each tick adds one to its elapsedSeconds and
 * redraws the timer text, so at the 1000 ms interval AudioRecordTouchListener uses, the count is
 * in seconds.
 */
package com.evtaza.connectworld.activity;

import android.os.CountDownTimer;

public class AudioRecordCountdownTimer extends CountDownTimer {
    public final MediaPostActivity activity;

    public AudioRecordCountdownTimer(MediaPostActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.elapsedSeconds++;
        // At the fifteenth tick, about 15 s in, recording stops if recordMode is 1.
        if (activity.elapsedSeconds == 15) {
            if (activity.recordMode == 1) {
                activity.stopRecording();
                activity.binding.timerText.setText(activity.formatTimer());
            }
        }
        activity.binding.timerText.setText(activity.formatTimer());

    }

    @Override
    public void onFinish() {

    }
}
