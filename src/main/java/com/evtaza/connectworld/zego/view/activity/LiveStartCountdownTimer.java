package com.evtaza.connectworld.zego.view.activity;

import android.os.CountDownTimer;
import android.view.View;

/**
 * The "live starts in" countdown of the host screen: each tick shows the seconds left
 * (LiveStartRunnable); at its end the notice is hidden and the live is started on the server.
 */
public class LiveStartCountdownTimer extends CountDownTimer {
    public final ZegoHostLiveActivity this$0;

    public LiveStartCountdownTimer(ZegoHostLiveActivity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.this$0 = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this$0.runOnUiThread(new LiveStartRunnable(this, millisUntilFinished));
    }

    @Override
    public void onFinish() {
        this$0.runOnUiThread(() -> {
            this$0.binding.liveStartLayout.setVisibility(View.GONE);
            this$0.startLiveSession();
        });
    }
}
