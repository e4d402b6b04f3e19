/*
 * Writes a debug line under the Check_Block tag containing the user id from the owner's
 * notificationModel.
 */
package com.evtaza.connectworld.activity;

import android.util.Log;

public final class NewUiProfileLogRunnable implements Runnable {
    public final ProfileBlockLog state;

    public NewUiProfileLogRunnable(ProfileBlockLog profileBlockLog) {
        this.state = profileBlockLog;
    }

    @Override
    public final void run() {
        Log.d("Check_Block", "in else " + state.owner.notificationModel.getUserId());
    }
}
