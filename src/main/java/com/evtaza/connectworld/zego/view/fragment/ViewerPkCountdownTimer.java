package com.evtaza.connectworld.zego.view.fragment;

import android.os.CountDownTimer;

/**
 * The viewer's PK countdown: during the battle each tick shows the time left with the countdown
 * animation near the end (PkCountdownMotionRunnable); during the punishment period only the time
 * (PkEndTextRunnable). At the battle's end the page shows the result.
 */
public class ViewerPkCountdownTimer extends CountDownTimer {
    public final ZegoLiveViewPagerFragment fragment;
    public final boolean punish;

    public ViewerPkCountdownTimer(ZegoLiveViewPagerFragment fragment, long millisInFuture, boolean punish) {
        super(millisInFuture, 1000);
        this.fragment = fragment;
        this.punish = punish;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragment.activity == null || fragment.binding == null) {
            return;
        }
        long totalSeconds = millisUntilFinished / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        if (punish) {
            fragment.activity.runOnUiThread(new PkEndTextRunnable(this, minutes, seconds));
        } else {
            fragment.activity.runOnUiThread(new PkCountdownMotionRunnable(this, minutes, seconds, millisUntilFinished));
        }
    }

    @Override
    public void onFinish() {
        if (!punish) {
            fragment.onPkBattleEnd();
        }
    }
}
