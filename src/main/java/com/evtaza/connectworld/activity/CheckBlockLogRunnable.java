package com.evtaza.connectworld.activity;

import android.util.Log;

import java.util.Objects;

/**
 * Only logs. runnable.mainActivity.lastNotification must be non-null when this runs, or getUserId
 * throws.
 */
public final class CheckBlockLogRunnable implements Runnable {
    public final NewMainActivity.MainStatusRunnable runnable;

    @Override
    public final void run() {
        Objects.requireNonNull(runnable);
        Log.d("Check_Block", "in else " + runnable.mainActivity.getLastNotification().getUserId());
    }

    public CheckBlockLogRunnable(NewMainActivity.MainStatusRunnable runnable) {
        this.runnable = runnable;
    }
}
