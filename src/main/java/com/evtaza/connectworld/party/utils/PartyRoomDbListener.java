/*
 * A shared, stateless handler that logs each finished Task as succeeded or failed under
 * Check_Party.
 */
package com.evtaza.connectworld.party.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class PartyRoomDbListener implements OnCompleteListener {

    public static final PartyRoomDbListener INSTANCE = new PartyRoomDbListener();

    @Override
    public final void onComplete(Task task) {
        // isSuccessful is false for both failure and cancellation, so both log the "Failed"
        // message.
        Log.e("Check_Party", task.isSuccessful() ? "updatePartyRoomDB Successfully" : "updatePartyRoomDB Failed");
    }
}
