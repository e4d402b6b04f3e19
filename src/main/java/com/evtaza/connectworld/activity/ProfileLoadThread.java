/*
 * Runs Utils.checkDbFlag for the profile's userId on a background thread. It then posts
 * ProfileFollowTickTask to the UI thread when the check is true, or ProfileFollowIconResetTask
 * otherwise.
 */
package com.evtaza.connectworld.activity;

import com.evtaza.connectworld.utils.Utils;

public class ProfileLoadThread extends Thread {
    public final NewUiProfileActivity activity;

    public ProfileLoadThread(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        if (Utils.checkDbFlag(activity.userId, activity.chatMessageDao))
            activity.runOnUiThread(new ProfileFollowTickTask(this));
        else
            activity.runOnUiThread(new ProfileFollowIconResetTask(this));
    }
}
