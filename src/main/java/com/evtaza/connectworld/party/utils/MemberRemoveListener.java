/*
 * A singleton completion handler that logs a success line under the Check_SwipeListener tag, not
 * Check_Party.
 */
package com.evtaza.connectworld.party.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class MemberRemoveListener implements OnCompleteListener {

    public static final MemberRemoveListener INSTANCE = new MemberRemoveListener();

    @Override
    public final void onComplete(Task task) {
        // Unsuccessful or cancelled tasks are not logged.
        if (task.isSuccessful()) {
            Log.e("Check_SwipeListener", "Member Remove Message Successfully");
        }
    }
}
