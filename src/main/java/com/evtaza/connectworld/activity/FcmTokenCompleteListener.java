/*
 * Completion callback for the messaging-token task that stores the String result in the activity's
 * fcmToken on success, and on failure only logs the exception, leaving fcmToken as it was.
 */
package com.evtaza.connectworld.activity;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FcmTokenCompleteListener implements OnCompleteListener {
    public final ChooseMobileNumberActivity activity;

    public FcmTokenCompleteListener(ChooseMobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            Log.d("TAG", "getInstanceId failed", task.getException());
        } else {
            activity.fcmToken = (String) task.getResult();
            Log.e("token1", "FCM token received");
        }
    }
}
