/*
 * Handles the submit button of a report dialog: a click asks the call activity to send the report,
 * shows a "Success" toast and then dismisses the dialog.
 */
package com.evtaza.connectworld.base;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import java.util.Objects;

public final class ReportSubmitClickListener implements View.OnClickListener {
    public final BaseCallActivity baseCallActivity;
    public final EditText editText;
    public final AlertDialog dialog;

    public ReportSubmitClickListener(BaseCallActivity baseCallActivity, EditText editText, AlertDialog alertDialog) {
        this.baseCallActivity = baseCallActivity;
        this.editText = editText;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        // Throws NullPointerException before anything is sent if the listener was built without an
        // activity, so no toast appears and the dialog stays open.
        Objects.requireNonNull(baseCallActivity);
        editText.getText().toString();
        baseCallActivity.sendEmptyResponseReport();
        Toast.makeText(baseCallActivity.getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
