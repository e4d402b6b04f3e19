/*
 * Stores the String result of a successful task in the activity's new_token field. A failed task
 * leaves the previous token in place, and the cast assumes the task yields a String.
 */
package com.evtaza.connectworld.zego.service.base;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TokenFetchListener implements OnCompleteListener {
    public final ZegoBaseActivity activity;

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            activity.new_token = (String) task.getResult();
        }
    }

    public TokenFetchListener(ZegoBaseActivity activity) {
        this.activity = activity;
    }
}
