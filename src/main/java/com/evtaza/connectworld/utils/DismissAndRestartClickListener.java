/*
 * Click handler that closes a dialog, starts the main activity as the root of a fresh task, and
 * finishes the current activity.
 */
package com.evtaza.connectworld.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evtaza.connectworld.activity.NewMainActivity;

public final class DismissAndRestartClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final Activity activity;

    public DismissAndRestartClickListener(androidx.appcompat.app.AlertDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    public final void onClick(View view) {
        androidx.appcompat.app.AlertDialog dialog = this.dialog;
        dialog.dismiss();
        Intent intent = new Intent(activity, NewMainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task before the main screen
        // starts, so Back does not return to the old screens. finish() then ends this activity
        // explicitly.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
