/*
 * A shared, stateless handler for a completed Task that logs, at error level, whether the task
 * succeeded.
 */
package com.evtaza.connectworld.party.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CallLogAddListener implements OnCompleteListener {

    public static final CallLogAddListener INSTANCE = new CallLogAddListener();

    @Override
    public final void onComplete(Task task) {
        // isSuccessful is false for both failed and cancelled tasks, so both cases log "Failed".
        Log.e("Insert call Log Data", task.isSuccessful() ? "Successfully" : "Failed");
    }
}
