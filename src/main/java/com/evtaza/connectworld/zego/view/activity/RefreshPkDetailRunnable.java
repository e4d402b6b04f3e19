/*
 * Requests a live PK detail update for the signed-in user against the current opponent host, with
 * the fixed arguments 0, true, an empty string and null.
 */
package com.evtaza.connectworld.zego.view.activity;

public final class RefreshPkDetailRunnable implements Runnable {
    public final ZegoHostLiveActivity activity;

    @Override
    public final void run() {
        this.activity.updateRealTimeLiveDetailForPk(this.activity.prefsHelper.getString("user_id"), this.activity.currentopponentHost_id, 0L, true, "", null);
    }

    public RefreshPkDetailRunnable(ZegoHostLiveActivity activity) {
        this.activity = activity;
    }
}
