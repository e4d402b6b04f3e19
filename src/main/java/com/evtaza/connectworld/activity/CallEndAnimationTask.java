/*
 * A timer task that ends the outgoing-call screen on the UI thread. It plays a zoom-out animation,
 * hides the outgoing call view and tells the activity to stop the outgoing call.
 */
package com.evtaza.connectworld.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.milky.lite.R;

import java.util.TimerTask;

public class CallEndAnimationTask extends TimerTask {

    public final NewMainActivity activity;

    public CallEndAnimationTask(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // TimerTask.run executes on the timer's thread, so the view changes are posted to the UI
        // thread.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.zoom_out);
                activity.outgoingCallView.setAnimation(animation);
                activity.outgoingCallView.setVisibility(View.GONE);
                // This Handler is built on the UI thread, so the animation is cleared there 500 ms
                // after the view is hidden.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.outgoingCallView.clearAnimation();
                    }
                }, 500);
                activity.startStopOutGoingCall(false);
            }
        });
    }
}
