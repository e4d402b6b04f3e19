/*
 * Logs the outcome of a subscription task under NewMainActivity's tag. The msg_subscribed string
 * is resolved first and replaced with msg_subscribe_failed only when the task was not successful.
 */
package com.evtaza.connectworld.activity;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.milky.lite.R;

public final class NewMainSubscribeListener implements OnCompleteListener<Void> {
    public final NewMainActivity mainActivity;

    @Override
    public final void onComplete(Task<Void> task) {
        Activity activity = this.mainActivity;
        String string = activity.getString(R.string.msg_subscribed);
        if (!task.isSuccessful()) {
            string = activity.getString(R.string.msg_subscribe_failed);
        }
        Log.d(NewMainActivity.TAG, string);
    }

    public NewMainSubscribeListener(NewMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
