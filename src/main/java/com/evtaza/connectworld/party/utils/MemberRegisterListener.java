/*
 * A shared completion handler that logs under Check_Party only when the Task completed
 * successfully.
 */
package com.evtaza.connectworld.party.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class MemberRegisterListener implements OnCompleteListener {

    public static final MemberRegisterListener INSTANCE = new MemberRegisterListener();

    @Override
    public final void onComplete(Task task) {
        // A task that failed or was cancelled skips the log entirely.
        if (task.isSuccessful()) {
            Log.e("Check_Party", "Member Insert Message Successfully");
        }
    }
}
