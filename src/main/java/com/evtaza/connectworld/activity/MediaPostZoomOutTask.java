/*
 * Closes the zoom view on MediaPostActivity. As a TimerTask it runs on the timer's thread, so it
 * hands all view work to the UI thread.
 */
package com.evtaza.connectworld.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.milky.lite.R;

import java.util.TimerTask;

/**
 * Runs on the UI thread: hides the zoom view with the zoom_out animation, clears the animation
 * after 500 ms and calls startStopOutGoingCall(false).
 */
public class MediaPostZoomOutTask extends TimerTask {
    public final MediaPostActivity activity;

    public MediaPostZoomOutTask(MediaPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Animation zoomOut =
                                AnimationUtils.loadAnimation(
                                        activity.getApplicationContext(), R.anim.zoom_out);
                        // setAnimation attaches zoom_out to the view, which is then marked GONE in
                        // the same UI pass.
                        activity.zoomView.setAnimation(zoomOut);
                        activity.zoomView.setVisibility(View.GONE);
                        // The no-argument Handler binds to the current looper, which is the UI
                        // thread's here because this code runs inside runOnUiThread.
                        new Handler()
                                .postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.zoomView.clearAnimation();
                                            }
                                        },
                                        500);
                        // The call is stopped right away, not after the 500 ms delay, which only
                        // affects when the animation is cleared.
                        activity.startStopOutGoingCall(false);
                    }
                });
    }
}
