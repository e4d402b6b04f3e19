/*
 * Click handler that opens a picker for images from the image-source dialog. The chosen item
 * returns to the activity under request code 105, which keeps it apart from the camera's 104. The
 * dialog is dismissed afterward in every case.
 */
package com.evtaza.connectworld.base;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public final class PickImageClickListener implements View.OnClickListener {
    public final BaseCallActivity baseCallActivity;
    public final Dialog dialog;

    public PickImageClickListener(BaseCallActivity baseCallActivity, Dialog dialog) {
        this.baseCallActivity = baseCallActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(baseCallActivity);
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            baseCallActivity.startActivityForResult(intent, 105);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(baseCallActivity.activity.getApplicationContext(), " You don't have any browser to send email", Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        dialog.dismiss();
    }
}
