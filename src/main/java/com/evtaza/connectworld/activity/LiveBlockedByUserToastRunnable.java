/*
 * Run by LiveBlockCheckTask to show the short block_list toast on the activity that it reaches
 * through the task's owner.
 */
package com.evtaza.connectworld.activity;

import android.app.Activity;
import android.widget.Toast;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.milky.lite.R;

public final class LiveBlockedByUserToastRunnable implements Runnable {
    public final NewUiProfileActivity.LiveBlockCheckTask parent;

    @Override
    public final void run() {
        // The activity is read through parent.owner when the toast is shown, not when this
        // runnable is built, and it also serves as the toast's context.
        Activity activity = parent.owner.activity;
        GeneratedOutlineSupport.showStringToast(activity, R.string.block_list, activity, Toast.LENGTH_SHORT);
    }

    public LiveBlockedByUserToastRunnable(NewUiProfileActivity.LiveBlockCheckTask parent) {
        this.parent = parent;
    }
}
