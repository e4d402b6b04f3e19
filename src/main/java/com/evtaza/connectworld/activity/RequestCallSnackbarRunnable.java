package com.evtaza.connectworld.activity;

import android.app.Activity;

import com.android.tools.r8.a_2;
import com.milky.lite.R;

/**
 * Reaches callActivity through holder.requestActivity, so both must be set before this runs.
 */
public final class RequestCallSnackbarRunnable implements Runnable {
    public final RequestVideoCallActivity.RequestCallRunnable holder;

    @Override
    public final void run() {
        Activity activity = this.holder.requestActivity.callActivity;
        a_2.n0(activity, R.string.block_list, activity, 0);
    }

    public RequestCallSnackbarRunnable(RequestVideoCallActivity.RequestCallRunnable holder) {
        this.holder = holder;
    }
}
