/*
 * Runs a database flag check for the profile dialog's user on a worker thread, then posts
 * HideProgressRunnable when it returns true and ShowProgressRunnable otherwise.
 */
package com.evtaza.connectworld.party.dialogfragment;

import android.app.Activity;

import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.utils.Utils;

public class OwnerCheckThread extends Thread {

    public final UserProfileDialogFragment request;

    public OwnerCheckThread(UserProfileDialogFragment userProfileDialogFragment) {
        request = userProfileDialogFragment;
    }

    @Override
    public void run() {
        super.run();

        // The DAO lookup runs on this background thread, and only the result is handed to the UI
        // thread; request.activity and request.userInfo must still be set when the thread starts.
        if (Utils.checkDbFlag(request.userInfo.user_id, ((MilkyApplication) request.activity.getApplication()).getRoomDao())) {
            request.activity.runOnUiThread(new HideProgressRunnable(this));
        } else {
            request.activity.runOnUiThread(new ShowProgressRunnable(this));

        }


    }
}
