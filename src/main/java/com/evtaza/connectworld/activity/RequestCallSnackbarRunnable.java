/*
 * Runnable that shows a short toast with the block_list string, using the call activity reached
 * through the request-call holder. Despite its name, it uses Toast rather than a Snackbar.
 */
package com.evtaza.connectworld.activity;

import android.app.Activity;

import android.widget.Toast;
import com.milky.lite.R;

public final class RequestCallSnackbarRunnable implements Runnable {
    public final RequestVideoCallActivity.RequestCallRunnable holder;

    @Override
    public final void run() {
        Activity activity = this.holder.requestActivity.callActivity;
        Toast.makeText(activity, activity.getString(R.string.block_list), Toast.LENGTH_SHORT).show();
    }

    public RequestCallSnackbarRunnable(RequestVideoCallActivity.RequestCallRunnable holder) {
        this.holder = holder;
    }
}
