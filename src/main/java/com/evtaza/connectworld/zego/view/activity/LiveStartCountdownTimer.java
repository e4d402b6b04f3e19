package com.evtaza.connectworld.zego.view.activity;

import android.os.CountDownTimer;
import android.view.View;

/**
 * The "live starts in" countdown of the host screen: each tick shows the seconds left
 * (LiveStartRunnable); at its end the notice is hidden and the live is started on the server.
 */
public class LiveStartCountdownTimer extends CountDownTimer {
    public final ZegoHostLiveActivity activity;

    public LiveStartCountdownTimer(ZegoHostLiveActivity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.runOnUiThread(new LiveStartRunnable(this, millisUntilFinished));
    }

    @Override
    public void onFinish() {
        activity.runOnUiThread(() -> {
            activity.binding.liveStartLayout.setVisibility(View.GONE);
            activity.startLiveSession();
        });
    }
}
