/*
 * A singleton completion handler that logs, under Check_Party, whether the Task succeeded or
 * failed.
 */
package com.evtaza.connectworld.party.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ParticularFieldUpdateListener implements OnCompleteListener {

    public static final ParticularFieldUpdateListener INSTANCE = new ParticularFieldUpdateListener();

    @Override
    public final void onComplete(Task task) {
        // Every completion logs one of the two messages; a cancelled task counts as failed.
        Log.e("Check_Party",
                task.isSuccessful() ? "updateParticularFieldPartyRoomDB Successfully"
                : "updateParticularFieldPartyRoomDB Failed");
    }
}
