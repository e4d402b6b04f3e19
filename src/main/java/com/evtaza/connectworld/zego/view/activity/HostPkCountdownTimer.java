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
    public final ZegoHostLiveActivity this$0;
    /** True for the punishment period that follows the battle. */
    public final boolean punish;

    public HostPkCountdownTimer(ZegoHostLiveActivity activity, long millisInFuture, boolean punish) {
        super(millisInFuture, 1000);
        this.this$0 = activity;
        this.punish = punish;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long totalSeconds = millisUntilFinished / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        if (punish) {
            this$0.runOnUiThread(new PkEndTextRunnable(this, minutes, seconds));
        } else {
            this$0.runOnUiThread(new PkCountdownRunnable(this, minutes, seconds, millisUntilFinished));
        }
    }

    @Override
    public void onFinish() {
        if (punish) {
            this$0.runOnUiThread(new NextRoundRunnable(this));
            this$0.runOnUiThread(new PkEndRunnable(this));
            this$0.runOnUiThread(this$0::onPkPunishEnd);
        } else {
            this$0.runOnUiThread(this$0::onPkBattleEnd);
        }
    }
}
