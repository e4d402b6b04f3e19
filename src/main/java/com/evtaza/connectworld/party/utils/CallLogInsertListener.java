/*
 * A singleton handler for a completed Task that logs success or failure at error level under a
 * fixed tag.
 */
package com.evtaza.connectworld.party.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CallLogInsertListener implements OnCompleteListener {

    public static final CallLogInsertListener INSTANCE = new CallLogInsertListener();

    @Override
    public final void onComplete(Task task) {
        // A cancelled task also reports isSuccessful false, so it is logged as "Failed".
        Log.e("Insert call Log Data", task.isSuccessful() ? "Successfully" : "Failed");
    }
}
