/*
 * Run from RequestVideoCallActivity.RequestCallRunnable to show "Both are blocked!"; the context
 * comes from the owning activity each time it runs.
 */
package com.evtaza.connectworld.activity;

import android.widget.Toast;

public final class RequestVideoCallBothBlockedToastRunnable implements Runnable {
    public final RequestVideoCallActivity.RequestCallRunnable owner;

    public RequestVideoCallBothBlockedToastRunnable(RequestVideoCallActivity.RequestCallRunnable requestCallRunnable) {
        this.owner = requestCallRunnable;
    }

    /**
     * Short toast, on the request screen's context.
     */
    public final void run() {
        Toast.makeText(this.owner.activity.context, "Both are blocked!", Toast.LENGTH_SHORT).show();
    }
}
