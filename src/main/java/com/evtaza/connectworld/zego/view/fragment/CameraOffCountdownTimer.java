package com.evtaza.connectworld.zego.view.fragment;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Shown while the host's camera is off: counts down the seconds the viewer waits for it
 * (DetectionTipRunnable); at the end the tip is hidden again.
 */
public class CameraOffCountdownTimer extends CountDownTimer {
    public final ZegoLiveViewPagerFragment this$0;

    public CameraOffCountdownTimer(ZegoLiveViewPagerFragment fragment, long millisInFuture) {
        super(millisInFuture, 1000);
        this.this$0 = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (this$0.activity != null && this$0.binding != null) {
            this$0.activity.runOnUiThread(new DetectionTipRunnable(this, millisUntilFinished));
        }
    }

    @Override
    public void onFinish() {
        if (this$0.binding != null) {
            this$0.binding.detectionTipLayout.setVisibility(View.GONE);
            this$0.binding.detectionTipText.setVisibility(View.GONE);
        }
    }
}
