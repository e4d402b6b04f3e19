/*
 * Shared, stateless completion listener that logs only a successful live-end write. A failed task
 * produces no output.
 */
package com.evtaza.connectworld.zego.service.base;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LiveEndNotifyListener implements OnCompleteListener {
    public static final LiveEndNotifyListener INSTANCE = new LiveEndNotifyListener();

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            Log.e("Live End Updated", "Successfully");
        }
    }
}
