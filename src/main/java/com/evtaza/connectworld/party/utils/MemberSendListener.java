/*
 * A singleton completion handler that logs every Task's success flag. It then adds a second
 * Check_Party line only when the task succeeded.
 */
package com.evtaza.connectworld.party.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class MemberSendListener implements OnCompleteListener {

    public static final MemberSendListener INSTANCE = new MemberSendListener();

    @Override
    public final void onComplete(Task task) {
        // This line runs on each completion, so it logs both true and false results.
        Log.e("Check_JKPartyMessage",
                "CommonMethods sendMessage TRY addOnCompleteListener isSuccess : " + task.isSuccessful());
        if (task.isSuccessful()) {
            Log.e("Check_Party", "Member Insert Message Successfully");
        }
    }
}
