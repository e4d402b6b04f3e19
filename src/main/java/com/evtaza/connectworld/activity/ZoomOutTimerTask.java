/*
 * TimerTask that posts UI work from the Timer's thread to the profile activity. That work clears
 * the outgoing call flag, hides the notify dialog with a zoom-out animation, clears the animation
 * 500 ms later and calls startStopOutGoingCall(false).
 */
package com.evtaza.connectworld.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.milky.lite.R;

import java.util.TimerTask;

public class ZoomOutTimerTask extends TimerTask {
    public final NewUiProfileActivity activity;

    public ZoomOutTimerTask(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared before the views change and before startStopOutGoingCall
                // runs.
                activity.outgoingCallActive = false;

                Animation animation =
                        AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.zoom_out);
                activity.notifyDialog.setAnimation(animation);
                activity.notifyDialog.setVisibility(View.GONE);
                // A Handler created with no looper takes the current thread's looper. Because this
                // code runs inside runOnUiThread, that is the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.notifyDialog.clearAnimation();
                    }
                }, 500L);
                activity.startStopOutGoingCall(false);
            }
        });
    }
}
