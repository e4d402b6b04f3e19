/*
 * A shared, stateless completion handler that logs only when the Task succeeded.
 */
package com.evtaza.connectworld.party.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LiveEndListener implements OnCompleteListener {

    public static final LiveEndListener INSTANCE = new LiveEndListener();

    @Override
    public final void onComplete(Task task) {
        // A failure or a cancellation passes silently, with no log line.
        if (task.isSuccessful()) {
            Log.e("Live End Updated", "Successfully");
        }
    }
}
