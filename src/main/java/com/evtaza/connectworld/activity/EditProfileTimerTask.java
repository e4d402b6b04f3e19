/*
 * Timer task that hides the edit-profile call view with a zoom-out animation and stops the
 * outgoing call; it fires on a timer thread, so the view work is posted to the UI thread.
 */
package com.evtaza.connectworld.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.milky.lite.R;

import java.util.TimerTask;

public class EditProfileTimerTask extends TimerTask {
    public final EditProfileActivity activity;

    public EditProfileTimerTask(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.zoom_out);
                activity.callView.setAnimation(animation);
                activity.callView.setVisibility(View.GONE);
                // Clears the animation 500 ms later; new Handler() binds to the UI looper because
                // this code already runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.callView.clearAnimation();
                    }
                }, 500);
                activity.startStopOutGoingCall(false);
            }
        });
    }
}
