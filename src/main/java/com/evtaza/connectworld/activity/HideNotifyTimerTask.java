package com.evtaza.connectworld.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.milky.lite.R;

import java.util.TimerTask;

/**
 * Hides the profile screen's message banner (notifyDialog) with a zoom-out and stops its sound.
 * It runs on a Timer thread, so the view work is posted to the UI thread.
 */
public final class HideNotifyTimerTask extends TimerTask {
    public final NewUiProfileActivity activity;

    public HideNotifyTimerTask(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.zoom_out);
                activity.notifyDialog.setAnimation(animation);
                activity.notifyDialog.setVisibility(View.GONE);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.notifyDialog.clearAnimation();
                    }
                }, 500);
                activity.startStopOutGoingCall(false);
            }
        });
    }
}
