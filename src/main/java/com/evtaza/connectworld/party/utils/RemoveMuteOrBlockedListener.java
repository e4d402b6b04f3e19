/*
 * A singleton Task completion handler that logs one success line under Check_Party.
 */
package com.evtaza.connectworld.party.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RemoveMuteOrBlockedListener implements OnCompleteListener {

    public static final RemoveMuteOrBlockedListener INSTANCE = new RemoveMuteOrBlockedListener();

    @Override
    public final void onComplete(Task task) {
        // A failed or cancelled task produces no log output at all.
        if (task.isSuccessful()) {
            Log.e("Check_Party", "removeMuteOrBlocked Insert Message Successfully");
        }
    }
}
