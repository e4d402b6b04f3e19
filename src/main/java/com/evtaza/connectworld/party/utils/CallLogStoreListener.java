/*
 * A stateless completion handler, reached through INSTANCE, that logs whether each Task succeeded.
 */
package com.evtaza.connectworld.party.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CallLogStoreListener implements OnCompleteListener {

    public static final CallLogStoreListener INSTANCE = new CallLogStoreListener();

    @Override
    public final void onComplete(Task task) {
        // Every completion logs one line: "Successfully" or "Failed", with cancellation counted as
        // failure.
        Log.e("Insert call Log Data", task.isSuccessful() ? "Successfully" : "Failed");
    }
}
