/*
 * Dialog button handler that finishes ChooseMobileNumberActivity whichever button is pressed; the
 * button index is ignored.
 */
package com.evtaza.connectworld.activity;

import android.content.DialogInterface;

public class FinishDialogListener implements DialogInterface.OnClickListener {
    public final ChooseMobileNumberActivity activity;

    public FinishDialogListener(ChooseMobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
