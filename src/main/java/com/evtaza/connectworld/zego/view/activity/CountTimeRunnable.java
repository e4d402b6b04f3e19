package com.evtaza.connectworld.zego.view.activity;

public final class CountTimeRunnable implements Runnable {
    public final OnGoingRoomLoginCallback callback;

    @Override
    public final void run() {
        // Reads the activity's model when run, not when this runnable was created.
        this.callback.this$0.countTime(this.callback.this$0.model);
    }

    public CountTimeRunnable(OnGoingRoomLoginCallback callback) {
        this.callback = callback;
    }
}
