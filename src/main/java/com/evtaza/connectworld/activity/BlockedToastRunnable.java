/*
 * Runnable that shows a short "You blocked this user" toast, using the call activity reached
 * through the request-call holder as its context.
 */
package com.evtaza.connectworld.activity;

import android.widget.Toast;

public final class BlockedToastRunnable implements Runnable {
    public final RequestVideoCallActivity.RequestCallRunnable holder;

    @Override
    public final void run() {
        Toast.makeText(this.holder.requestActivity.callActivity, "You blocked this user", Toast.LENGTH_SHORT).show();
    }

    public BlockedToastRunnable(RequestVideoCallActivity.RequestCallRunnable holder) {
        this.holder = holder;
    }
}
