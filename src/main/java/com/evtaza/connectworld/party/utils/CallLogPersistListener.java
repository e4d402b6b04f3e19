/*
 * A stateless handler shared through INSTANCE that logs whether each finished Task succeeded,
 * under the same tag as its siblings.
 */
package com.evtaza.connectworld.party.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CallLogPersistListener implements OnCompleteListener {

    public static final CallLogPersistListener INSTANCE = new CallLogPersistListener();

    @Override
    public final void onComplete(Task task) {
        // Both failed and cancelled tasks give isSuccessful false here and log "Failed".
        Log.e("Insert call Log Data", task.isSuccessful() ? "Successfully" : "Failed");
    }
}
