/*
 * Logs the outcome of each finished Task at error level; the one shared INSTANCE holds no state.
 */
package com.evtaza.connectworld.party.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CallLogSaveListener implements OnCompleteListener {

    public static final CallLogSaveListener INSTANCE = new CallLogSaveListener();

    @Override
    public final void onComplete(Task task) {
        // isSuccessful is true only when the task completed without an exception and was not
        // cancelled.
        Log.e("Insert call Log Data", task.isSuccessful() ? "Successfully" : "Failed");
    }
}
