/*
 * A singleton Task handler that logs the same Check_Party success line as the other member
 * handlers.
 */
package com.evtaza.connectworld.party.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class MemberJoinListener implements OnCompleteListener {

    public static final MemberJoinListener INSTANCE = new MemberJoinListener();

    @Override
    public final void onComplete(Task task) {
        // It logs when isSuccessful is true, and otherwise logs nothing.
        if (task.isSuccessful()) {
            Log.e("Check_Party", "Member Insert Message Successfully");
        }
    }
}
