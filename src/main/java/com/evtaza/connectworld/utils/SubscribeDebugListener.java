/*
 * Debug-logs the subscribed message first and, if the task failed, also logs the failure message,
 * so a failed task produces two log lines. Strings come from resources via the Facebook SDK's
 * application context.
 */
package com.evtaza.connectworld.utils;

import android.util.Log;

import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.milky.lite.R;

public class SubscribeDebugListener implements OnCompleteListener<Void> {

    @Override
    public void onComplete(Task<Void> task) {
        String msg = FacebookSdk.getApplicationContext().getResources().getString(R.string.msg_subscribed);
        Log.d(Utils.tag, "msg : " + msg);
        if (!task.isSuccessful()) {
            msg = FacebookSdk.getApplicationContext().getResources().getString(R.string.msg_subscribe_failed);
            Log.d(Utils.tag, "msg : " + msg);
        }
    }
}
