/*
 * Closes WebViewActivity's notifyDialog when its Timer fires. A TimerTask runs on the Timer's
 * background thread, so the work is posted to the UI thread. There it hides the dialog with the
 * zoom_out animation and calls startStopOutGoingCall(false).
 */
package com.evtaza.connectworld.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.milky.lite.R;

import java.util.TimerTask;

public class CallHideTimerTask extends TimerTask {
    public final WebViewActivity activity;

    public CallHideTimerTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.zoom_out);
                activity.notifyDialog.setAnimation(animation);
                activity.notifyDialog.setVisibility(View.GONE);
                Handler handler = new Handler();
                // After 500 ms the animation is cleared from the now-gone view.
                handler.postDelayed(new Runnable() {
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
