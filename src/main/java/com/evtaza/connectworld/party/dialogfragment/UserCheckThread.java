/*
 * Runs a database check for the dialog's user on a background thread: it passes the user id and
 * the application's roomDao to Utils.checkDbFlag, then posts HideOverlayRunnable when that returns
 * true, otherwise ShowOverlayRunnable, to the activity's UI thread.
 */
package com.evtaza.connectworld.party.dialogfragment;

import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.utils.Utils;

public class UserCheckThread extends Thread {
    public final UserProfileDialog dialog;

    public UserCheckThread(UserProfileDialog userProfileDialog) {
        this.dialog = userProfileDialog;
    }

    public void run() {
        super.run();
        if (Utils.checkDbFlag(this.dialog.user.user_id, ((MilkyApplication) this.dialog.activity.getApplication()).roomDao)) {
            this.dialog.activity.runOnUiThread(new HideOverlayRunnable(this));
        } else {
            this.dialog.activity.runOnUiThread(new ShowOverlayRunnable(this));
        }
    }
}
