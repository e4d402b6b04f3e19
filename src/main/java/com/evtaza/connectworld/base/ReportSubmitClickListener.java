package com.evtaza.connectworld.base;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/**
 * Submit button of the free-text report dialog: an empty reason is refused on the field, any
 * other reason is sent as a report and the dialog closes.
 */
public final class ReportSubmitClickListener implements View.OnClickListener {
    public final BaseCallActivity activity;
    public final EditText reasonText;
    public final AlertDialog dialog;

    public ReportSubmitClickListener(BaseCallActivity activity, EditText reasonText, AlertDialog dialog) {
        this.activity = activity;
        this.reasonText = reasonText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String reason = reasonText.getText().toString().trim();
        if (reason.isEmpty()) {
            reasonText.setError("Describe the report reason...");
            return;
        }
        activity.sendEmptyResponseReport();
        Toast.makeText(activity.getApplicationContext(), "Thank you for your report, we will deal with it as soon as possible", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
