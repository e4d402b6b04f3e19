/*
 * Shared, stateless completion listener that logs only successful chat message writes. A failed
 * task produces no log and no callback.
 */
package com.evtaza.connectworld.zego.service.base;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ChatMessageInsertListener implements OnCompleteListener {
    public static final ChatMessageInsertListener INSTANCE = new ChatMessageInsertListener();

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            Log.e("Insert Message", "Successfully");
        }
    }
}
