package com.evtaza.connectworld.zego.view.activity;

import android.os.CountDownTimer;

/**
 * The timer of a menu (paid tip performance) the host accepted: each tick shows the time left and,
 * in the last seconds, the end notice (TipsEndRunnable); at its end the menu is marked completed.
 */
public class HostMenuCountdownTimer extends CountDownTimer {
    public final ZegoHostLiveActivity this$0;

    public HostMenuCountdownTimer(ZegoHostLiveActivity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.this$0 = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this$0.runOnUiThread(new TipsEndRunnable(this, millisUntilFinished));
    }

    @Override
    public void onFinish() {
        this$0.runOnUiThread(this$0::onMenuFinished);
    }
}
