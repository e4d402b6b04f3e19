/*
 * A singleton Task completion handler that logs one success line under Check_Party.
 */
package com.evtaza.connectworld.party.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class InsertMuteOrBlockedListener implements OnCompleteListener {

    public static final InsertMuteOrBlockedListener INSTANCE = new InsertMuteOrBlockedListener();

    @Override
    public final void onComplete(Task task) {
        // Failed or cancelled tasks produce no log output at all, because nothing runs when this
        // is false.
        if (task.isSuccessful()) {
            Log.e("Check_Party", "insertMuteOrBlocked Insert Message Successfully");
        }
    }
}
