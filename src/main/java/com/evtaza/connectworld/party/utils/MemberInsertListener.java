/*
 * A stateless completion handler, shared through INSTANCE, that logs a success message under
 * Check_Party.
 */
package com.evtaza.connectworld.party.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class MemberInsertListener implements OnCompleteListener {

    public static final MemberInsertListener INSTANCE = new MemberInsertListener();

    @Override
    public final void onComplete(Task task) {
        // Only a successful task is logged; failures and cancellations leave no trace here.
        if (task.isSuccessful()) {
            Log.e("Check_Party", "Member Insert Message Successfully");
        }
    }
}
