/*
 * Asks the host activity to update the live PK detail for the signed-in user against the current
 * opponent, passing 0, true, an empty string and null.
 */
package com.evtaza.connectworld.zego.view.activity;

public final class PkEndRunnable implements Runnable {
    public final HostPkCountdownTimer timer;

    @Override
    public final void run() {
        ZegoHostLiveActivity activity = this.timer.activity;
        activity.updateRealTimeLiveDetailForPk(activity.prefsHelper.getString("user_id"), this.timer.activity.currentopponentHost_id, 0L, true, "", null);
    }

    public PkEndRunnable(HostPkCountdownTimer timer) {
        this.timer = timer;
    }
}
