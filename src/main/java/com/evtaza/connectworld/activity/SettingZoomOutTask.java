/*
 * Closes the zoom view on SettingActivity. It runs as a TimerTask off the UI thread, so the view
 * changes are sent to it.
 */
package com.evtaza.connectworld.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.milky.lite.R;

import java.util.TimerTask;

/**
 * Hides the zoom view with the zoom_out animation on the UI thread and stops the outgoing call.
 */
public class SettingZoomOutTask extends TimerTask {
  public final SettingActivity activity;

  public SettingZoomOutTask(SettingActivity activity) {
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
            activity.zoomView.setAnimation(zoomOut);
            activity.zoomView.setVisibility(View.GONE);
            // The Handler is created on the UI thread inside runOnUiThread, so clearAnimation also
            // runs there, 500 ms later.
            new Handler()
                .postDelayed(
                    new Runnable() {
                      @Override
                      public void run() {
                        activity.zoomView.clearAnimation();
                      }
                    },
                    500);
            // The call is stopped at once, before the animation is cleared.
            activity.startStopOutGoingCall(false);
          }
        });
  }
}
