package com.evtaza.connectworld.zego.service.base;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Shared stateless instance for live chat inserts; a failed insert is logged with its cause.
 */
public final class LiveChatInsertListener implements OnCompleteListener {
    public static final LiveChatInsertListener INSTANCE = new LiveChatInsertListener();

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            Log.e("Insert Live Chat", "Successfully");
        } else {
            Log.e("Insert Live Chat", "Failed: " + task.getException());
        }
    }
}
