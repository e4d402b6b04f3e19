package com.evtaza.connectworld.zego.view.activity;

import android.os.CountDownTimer;

/**
 * The timer of a menu (paid tip performance) the host accepted: each tick shows the time left and,
 * in the last seconds, the end notice (TipsEndRunnable); at its end the menu is marked completed.
 */
public class HostMenuCountdownTimer extends CountDownTimer {
    public final ZegoHostLiveActivity activity;

    public HostMenuCountdownTimer(ZegoHostLiveActivity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.runOnUiThread(new TipsEndRunnable(this, millisUntilFinished));
    }

    @Override
    public void onFinish() {
        activity.runOnUiThread(activity::onMenuFinished);
    }
}
