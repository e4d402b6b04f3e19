package com.evtaza.connectworld.zego.view.fragment;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Shown while the host's camera is off: counts down the seconds the viewer waits for it
 * (DetectionTipRunnable); at the end the tip is hidden again.
 */
public class CameraOffCountdownTimer extends CountDownTimer {
    public final ZegoLiveViewPagerFragment fragment;

    public CameraOffCountdownTimer(ZegoLiveViewPagerFragment fragment, long millisInFuture) {
        super(millisInFuture, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragment.activity != null && fragment.binding != null) {
            fragment.activity.runOnUiThread(new DetectionTipRunnable(this, millisUntilFinished));
        }
    }

    @Override
    public void onFinish() {
        if (fragment.binding != null) {
            fragment.binding.detectionTipLayout.setVisibility(View.GONE);
            fragment.binding.detectionTipText.setVisibility(View.GONE);
        }
    }
}
