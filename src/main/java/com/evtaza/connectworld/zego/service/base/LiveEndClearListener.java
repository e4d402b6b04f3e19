/*
 * On a successful live-end write, empties the shared liveMemberList, sets liveMemberCount to zero
 * and then logs. A failed task leaves both values untouched.
 */
package com.evtaza.connectworld.zego.service.base;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.evtaza.connectworld.AppConstants;

public final class LiveEndClearListener implements OnCompleteListener {
    public static final LiveEndClearListener INSTANCE = new LiveEndClearListener();

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            // The isEmpty check only skips clearing a list that is already empty; the count is
            // reset either way.
            if (!AppConstants.liveMemberList.isEmpty()) {
                AppConstants.liveMemberList.clear();
            }
            AppConstants.liveMemberCount = 0;
            Log.e("Live End Updated", "Successfully");
        }
    }
}
