/*
 * Runs on the UI thread to hide the default live view and show the free-live icon in the bottom
 * bar. The icon is set to the green free-live drawable.
 */
package com.evtaza.connectworld.live;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.milky.lite.R;

public final class ShowLiveIconRunnable implements Runnable {
    public final LiveBottomButtonLayout bottomLayout;
    public final Activity activity;

    public ShowLiveIconRunnable(LiveBottomButtonLayout bottomLayout, Activity activity) {
        this.bottomLayout = bottomLayout;
        this.activity = activity;
    }

    @Override
    public final void run() {
        bottomLayout.defaultLiveView.setVisibility(View.GONE);
        bottomLayout.freeLiveIcon.setVisibility(View.VISIBLE);
        // The drawable is loaded through the application context, so the lookup does not use the
        // activity's own theme.
        bottomLayout.freeLiveIcon.setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.live_icon_free_green));
    }
}
