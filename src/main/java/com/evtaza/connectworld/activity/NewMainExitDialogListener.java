/*
 * Runs when a dialog button wired to this listener is pressed, whatever its index. It unregisters
 * the main activity from the default EventBus and moves the task to the back instead of finishing
 * it. It then removes the "isBackButton" preference if present.
 */
package com.evtaza.connectworld.activity;

import android.content.DialogInterface;

import com.evtaza.connectworld.AppPreferences;

import java.util.Objects;

public final class NewMainExitDialogListener implements DialogInterface.OnClickListener {
    public final NewMainActivity mainActivity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Objects.requireNonNull(mainActivity);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(mainActivity);
        mainActivity.moveTaskToBack(true);
        AppPreferences appPreferences = mainActivity.getAppPrefs();
        if (appPreferences.prefs.contains("isBackButton")) {
            // commit writes synchronously before the method returns. The contains check skips the
            // editor write when the key is absent.
            appPreferences.prefsEditor.remove("isBackButton").commit();
        }
    }

    public NewMainExitDialogListener(NewMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
