/*
 * Each run adds one to the duration counter of the activity reached through the
 * LiveDurationTimerTask it was given.
 */
package com.evtaza.connectworld.zego.service.base;

public final class DurationTicker implements Runnable {
    public final LiveDurationTimerTask owner;

    @Override
    public final void run() {
        owner.activity.duration++;
    }

    public DurationTicker(LiveDurationTimerTask owner) {
        this.owner = owner;
    }
}
