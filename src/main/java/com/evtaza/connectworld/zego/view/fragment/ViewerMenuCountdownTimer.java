package com.evtaza.connectworld.zego.view.fragment;

import android.os.CountDownTimer;

/**
 * The timer of the menu the viewer bought and the host accepted: each tick shows the time left
 * and, in the last seconds, the end tip (CountdownTickRunnable); at its end the menu is ended on
 * the server.
 */
public class ViewerMenuCountdownTimer extends CountDownTimer {
    public final ZegoLiveViewPagerFragment fragment;

    public ViewerMenuCountdownTimer(ZegoLiveViewPagerFragment fragment, long millisInFuture) {
        super(millisInFuture, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragment.activity != null && fragment.binding != null) {
            fragment.activity.runOnUiThread(new CountdownTickRunnable(this, millisUntilFinished));
        }
    }

    @Override
    public void onFinish() {
        fragment.onMenuTimerFinished();
    }
}
