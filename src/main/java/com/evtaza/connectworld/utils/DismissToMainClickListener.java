/*
 * Click handler that always dismisses its dialog and, only when openMain is true, restarts the app
 * at the main activity in a cleared task. Unlike the restarting variant, it never calls finish on
 * the current activity.
 */
package com.evtaza.connectworld.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evtaza.connectworld.activity.NewMainActivity;

public final class DismissToMainClickListener implements View.OnClickListener {
    public final boolean openMain;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final Activity activity;

    public DismissToMainClickListener(boolean openMain, androidx.appcompat.app.AlertDialog dialog, Activity activity) {
        this.openMain = openMain;
        this.dialog = dialog;
        this.activity = activity;
    }

    public final void onClick(View view) {
        androidx.appcompat.app.AlertDialog dialog = this.dialog;
        dialog.dismiss();
        // With openMain false, the click only closes the dialog and the user stays on the current
        // screen.
        if (openMain) {
            Intent intent = new Intent(activity, NewMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }
}
