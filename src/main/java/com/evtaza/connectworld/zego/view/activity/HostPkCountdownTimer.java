package com.evtaza.connectworld.zego.view.activity;

import android.os.CountDownTimer;

/**
 * The PK timer of the host screen. During the battle each tick shows the time left with the
 * countdown animation in the last ten seconds (PkCountdownRunnable); its end decides the result
 * and starts the punishment period. During the punishment period each tick shows the time left
 * (PkEndTextRunnable); its end shows "Next Round" and writes the PK's end to the database
 * (PkEndRunnable).
 */
public class HostPkCountdownTimer extends CountDownTimer {
    public final ZegoHostLiveActivity activity;
    /** True for the punishment period that follows the battle. */
    public final boolean punish;

    public HostPkCountdownTimer(ZegoHostLiveActivity activity, long millisInFuture, boolean punish) {
        super(millisInFuture, 1000);
        this.activity = activity;
        this.punish = punish;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long totalSeconds = millisUntilFinished / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        if (punish) {
            activity.runOnUiThread(new PkEndTextRunnable(this, minutes, seconds));
        } else {
            activity.runOnUiThread(new PkCountdownRunnable(this, minutes, seconds, millisUntilFinished));
        }
    }

    @Override
    public void onFinish() {
        if (punish) {
            activity.runOnUiThread(new NextRoundRunnable(this));
            activity.runOnUiThread(new PkEndRunnable(this));
            activity.runOnUiThread(activity::onPkPunishEnd);
        } else {
            activity.runOnUiThread(activity::onPkBattleEnd);
        }
    }
}
