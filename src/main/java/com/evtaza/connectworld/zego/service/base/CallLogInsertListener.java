/*
 * Shared, stateless completion listener that logs at error level whether the call log write
 * succeeded or failed. It keeps no state and reads no task result.
 */
package com.evtaza.connectworld.zego.service.base;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CallLogInsertListener implements OnCompleteListener {
    public static final CallLogInsertListener INSTANCE = new CallLogInsertListener();

    @Override
    public final void onComplete(Task task) {
        Log.e("Insert call Log Data", task.isSuccessful() ? "Successfully" : "Failed");
    }
}
