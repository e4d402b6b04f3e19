package com.evtaza.connectworld.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops any click that comes within 600 ms of the previous click.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    private long mLastClickTime;
    private static final long MIN_CLICK_INTERVAL = 600; // Milliseconds

    @Override
    public final void onClick(View v) {
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - mLastClickTime;
        // Stamped even for dropped clicks, so taps every 500 ms pass only the first time.
        mLastClickTime = currentClickTime;

        // Ignore click if the interval is not greater than MIN_CLICK_INTERVAL
        if (elapsedTime <= MIN_CLICK_INTERVAL) {
            return;
        }

        // Call the actual onClick logic after checking the time
        onSingleClick(v);
    }

    // Implement this method in the subclass
    public abstract void onSingleClick(View v);

}
