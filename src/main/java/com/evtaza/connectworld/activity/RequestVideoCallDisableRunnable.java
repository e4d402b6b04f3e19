/*
 * Disables RequestVideoCallActivity's requestButton so it takes no more clicks; as a view change
 * it belongs on the UI thread.
 */
package com.evtaza.connectworld.activity;

public final class RequestVideoCallDisableRunnable implements Runnable {
    public final RequestVideoCallActivity.RequestCallRunnable owner;

    public RequestVideoCallDisableRunnable(RequestVideoCallActivity.RequestCallRunnable requestCallRunnable) {
        this.owner = requestCallRunnable;
    }

    public final void run() {
        this.owner.activity.requestButton.setEnabled(false);
    }
}
