/*
 * Click handler that starts the camera from the image-source dialog. It first inserts a new image
 * entry titled in MediaStore and keeps that Uri in the activity's imageUri. It then asks the
 * camera app to write the photo to that Uri. The result returns to the activity under request code
 * 104, and the dialog closes whether or not a camera app was found.
 */
package com.evtaza.connectworld.base;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public final class CaptureImageClickListener implements View.OnClickListener {
    public final BaseCallActivity baseCallActivity;
    public final Dialog dialog;

    public CaptureImageClickListener(BaseCallActivity baseCallActivity, Dialog dialog) {
        this.baseCallActivity = baseCallActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(baseCallActivity);
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", "Image for MyLookPad");
        // Stored on the activity rather than in a local, so the code that handles the camera
        // result can reach the same Uri after this listener returns.
        baseCallActivity.imageUri = baseCallActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", baseCallActivity.imageUri);
        try {
            // Request code 104 tells the camera result apart from the gallery pick, which uses
            // 105.
            baseCallActivity.startActivityForResult(intent, 104);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(baseCallActivity, "No apps installed for capture image", Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        dialog.dismiss();
    }
}
