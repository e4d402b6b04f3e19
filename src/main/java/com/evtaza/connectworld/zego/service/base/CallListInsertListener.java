/*
 * Shared, stateless completion listener that logs at error level whether the call list write
 * succeeded or failed. It changes no state and ignores any task result.
 */
package com.evtaza.connectworld.zego.service.base;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CallListInsertListener implements OnCompleteListener {
    public static final CallListInsertListener INSTANCE = new CallListInsertListener();

    @Override
    public final void onComplete(Task task) {
        Log.e("Insert call list Data", task.isSuccessful() ? "Successfully" : "Failed");
    }
}
