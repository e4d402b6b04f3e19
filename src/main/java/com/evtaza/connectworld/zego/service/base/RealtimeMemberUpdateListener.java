/*
 * Shared, stateless completion listener that logs only a successful realtime member update. A
 * failed task is dropped without output or state change.
 */
package com.evtaza.connectworld.zego.service.base;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RealtimeMemberUpdateListener implements OnCompleteListener {
    public static final RealtimeMemberUpdateListener INSTANCE = new RealtimeMemberUpdateListener();

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            Log.e("TAG", "updateRealtimeMemberFirebase Insert Message Successfully");
        }
    }
}
