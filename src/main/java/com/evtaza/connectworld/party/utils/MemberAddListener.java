/*
 * A singleton OnCompleteListener that writes one Check_Party line when the Task succeeds.
 */
package com.evtaza.connectworld.party.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class MemberAddListener implements OnCompleteListener {

    public static final MemberAddListener INSTANCE = new MemberAddListener();

    @Override
    public final void onComplete(Task task) {
        // Nothing is logged for a failed or cancelled task, so silence means it did not succeed.
        if (task.isSuccessful()) {
            Log.e("Check_Party", "Member Insert Message Successfully");
        }
    }
}
