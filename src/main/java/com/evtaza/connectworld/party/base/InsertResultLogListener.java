/*
 * Logs whether a Play services Task succeeded, plus an extra line on success; one shared instance
 * serves as the completion listener for lucky-coin detail inserts.
 */
package com.evtaza.connectworld.party.base;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class InsertResultLogListener implements OnCompleteListener{
    public static final InsertResultLogListener instance = new InsertResultLogListener();
    @Override
    public final void onComplete(Task task) {
        Log.e("Check_JKPartyMessage","PartyBaseFrag isSuccessful : "+ task.isSuccessful());
        if (task.isSuccessful()) {
            Log.e("TAG","LuckyCoin Detail Insert Message Successfully");
        }
    }

}
