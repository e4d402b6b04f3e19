/*
 * Calls the activity's countTime with the activity's own model, so that the room login callback
 * can schedule that work as a Runnable.
 */
package com.evtaza.connectworld.zego.view.activity;

public final class CountTimeRunnable implements Runnable {
    public final OnGoingRoomLoginCallback callback;

    @Override
    public final void run() {
        this.callback.activity.countTime(this.callback.activity.model);
    }

    public CountTimeRunnable(OnGoingRoomLoginCallback callback) {
        this.callback = callback;
    }
}
