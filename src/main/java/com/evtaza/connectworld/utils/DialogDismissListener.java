/*
 * Handles a dialog button click by optionally finishing the host activity and then running an
 * optional callback.
 */
package com.evtaza.connectworld.utils;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final boolean finishActivity;
    public final AppCompatActivity dialogActivity;
    public final Runnable onDismissed;

    public DialogDismissListener(boolean finishActivity, AppCompatActivity dialogActivity, Runnable onDismissed) {
        this.finishActivity = finishActivity;
        this.dialogActivity = dialogActivity;
        this.onDismissed = onDismissed;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // finish() is requested before the callback runs; dialogActivity is only used when
        // finishActivity is true, and a null onDismissed is simply skipped.
        if (finishActivity) {
            dialogActivity.finish();
        }
        if (onDismissed != null) {
            onDismissed.run();
        }
    }
}
