/*
 * A singleton OnCompleteListener that logs the outcome of each Task under Check_Party.
 */
package com.evtaza.connectworld.party.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class PartyRoomDbSaveListener implements OnCompleteListener {

    public static final PartyRoomDbSaveListener INSTANCE = new PartyRoomDbSaveListener();

    @Override
    public final void onComplete(Task task) {
        // Each completion logs one line; only a completion without an exception or cancellation
        // logs "Successfully".
        Log.e("Check_Party", task.isSuccessful() ? "updatePartyRoomDB Successfully" : "updatePartyRoomDB Failed");
    }
}
