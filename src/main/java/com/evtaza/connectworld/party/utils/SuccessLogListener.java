/*
 * A shared, stateless completion handler that logs under the generic tag "TAG" only when the Task
 * succeeds.
 */
package com.evtaza.connectworld.party.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SuccessLogListener implements OnCompleteListener {

    public static final SuccessLogListener INSTANCE = new SuccessLogListener();

    @Override
    public final void onComplete(Task task) {
        // Failed or cancelled tasks are not logged.
        if (task.isSuccessful()) {
            Log.e("TAG", "Successfully");
        }
    }
}
