/*
 * When run, asks the host activity to update the live PK detail for the signed-in user and the
 * current opponent host, passing 0, true, an empty string and null.
 */
package com.evtaza.connectworld.zego.view.activity;

public final class UpdatePkDetailRunnable implements Runnable {
    public final ZegoHostLiveActivity activity;

    @Override
    public final void run() {
        this.activity.updateRealTimeLiveDetailForPk(this.activity.prefsHelper.getString("user_id"), this.activity.currentopponentHost_id, 0L, true, "", null);
    }

    public UpdatePkDetailRunnable(ZegoHostLiveActivity activity) {
        this.activity = activity;
    }
}
