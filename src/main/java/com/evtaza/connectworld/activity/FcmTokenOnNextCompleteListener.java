/*
 * Receives the result of a token fetch and, on success, writes the token string into
 * ChooseMobileNumberActivity's fcmToken field and logs it; on failure it only logs the exception,
 * and fcmToken keeps its earlier value.
 */
package com.evtaza.connectworld.activity;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Stores and logs the token from the completed task in ChooseMobileNumberActivity. */
public final class FcmTokenOnNextCompleteListener implements OnCompleteListener {
    public final ChooseMobileNumberActivity activity;

    public FcmTokenOnNextCompleteListener(ChooseMobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            Log.d("TAG", "getInstanceId failed", task.getException());
        } else {
            // This runs only after the success check, because getResult on a failed task throws.
            String token = (String) task.getResult();
            this.activity.fcmToken = token;
            Log.e("token1", token);
        }
    }
}
