/*
 * Receives the result of an asynchronous token task. On success it stores the returned string on
 * the language activity as deviceToken and logs it; a failed task leaves deviceToken unchanged and
 * logs nothing.
 */
package com.evtaza.connectworld.activity;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

public final class DeviceTokenListener implements OnCompleteListener {
    public final ChooseLanguageActivity chooseLanguageActivity;

    @Override
    public final void onComplete(Task task) {
        Objects.requireNonNull(chooseLanguageActivity);
        if (task.isSuccessful()) {
            String string = (String) task.getResult();
            chooseLanguageActivity.deviceToken = string;
            Log.e("devicetoken===>", string);
        }
    }

    public DeviceTokenListener(ChooseLanguageActivity chooseLanguageActivity) {
        this.chooseLanguageActivity = chooseLanguageActivity;
    }
}
