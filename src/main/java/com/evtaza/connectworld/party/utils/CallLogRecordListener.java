/*
 * A singleton OnCompleteListener that writes one error-level line saying whether the finished Task
 * succeeded.
 */
package com.evtaza.connectworld.party.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CallLogRecordListener implements OnCompleteListener {

    public static final CallLogRecordListener INSTANCE = new CallLogRecordListener();

    @Override
    public final void onComplete(Task task) {
        // Cancellation counts as not successful, so a cancelled task logs "Failed" just as a
        // failed one does.
        Log.e("Insert call Log Data", task.isSuccessful() ? "Successfully" : "Failed");
    }
}
