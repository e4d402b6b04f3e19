/*
 * Runs on the UI thread to swap the bottom bar back to the default live view, hiding the free-live
 * icon.
 */
package com.evtaza.connectworld.live;

import android.view.View;

public final class HideLiveIconRunnable implements Runnable {
    public final LiveBottomButtonLayout bottomLayout;

    public HideLiveIconRunnable(LiveBottomButtonLayout bottomLayout) {
        this.bottomLayout = bottomLayout;
    }

    @Override
    public final void run() {
        bottomLayout.freeLiveIcon.setVisibility(View.GONE);
        bottomLayout.defaultLiveView.setVisibility(View.VISIBLE);
    }
}
