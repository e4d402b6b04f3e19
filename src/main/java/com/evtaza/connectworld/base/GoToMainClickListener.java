/*
 * Dismisses the given dialog, then starts NewMainActivity as the root of a fresh task and finishes
 * the call activity.
 */
package com.evtaza.connectworld.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.evtaza.connectworld.activity.NewMainActivity;

import java.util.Objects;

public final class GoToMainClickListener implements View.OnClickListener {
    public final BaseCallActivity baseCallActivity;
    public final AlertDialog dialog;

    public GoToMainClickListener(BaseCallActivity baseCallActivity, AlertDialog alertDialog) {
        this.baseCallActivity = baseCallActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.baseCallActivity;
        AppCompatDialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        dialog.dismiss();
        Intent intent = new Intent(activity, NewMainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity already in the task before
        // NewMainActivity starts, so Back cannot return to the call screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // Finishing here also ends this activity in case it was not cleared with the task.
        activity.finish();
    }
}
