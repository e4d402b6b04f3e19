/*
 * A singleton Task completion handler that logs success or failure under the same tag as the other
 * call log handlers.
 */
package com.evtaza.connectworld.party.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CallLogUpdateListener implements OnCompleteListener {

    public static final CallLogUpdateListener INSTANCE = new CallLogUpdateListener();

    @Override
    public final void onComplete(Task task) {
        // A failed or cancelled task gives "Failed"; only a clean completion gives "Successfully".
        Log.e("Insert call Log Data", task.isSuccessful() ? "Successfully" : "Failed");
    }
}
