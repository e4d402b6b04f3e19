/*
 * Handles the result of a camera permission request for CreatePosterActivity. When every
 * permission is granted, it inserts an empty entry in the shared images collection and launches a
 * capture app that writes the photo there, using request code 104. Otherwise it reports the denial
 * to the activity and shows a toast.
 */
package com.evtaza.connectworld.party.activity;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

public final class CameraPermissionListener implements RequestCallback {
   public final CreatePosterActivity activity;

   public CameraPermissionListener(CreatePosterActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResult(boolean allGranted, List grantedList, List deniedList) {

      if (allGranted) {
         ContentValues fileValues = new ContentValues();
         fileValues.put(MediaStore.Images.Media.TITLE, "Image for MyLookPad");
         // The new entry's URI is kept on the activity so the result for code 104 can find the
         // photo; the same URI is passed as EXTRA_OUTPUT.
         activity.imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fileValues);
         Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
         intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
         try {
            activity.startActivityForResult(intent, 104);
            return;
         } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No apps installed for capture image", Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().recordException(e);
            return;
         }
      }

      activity.onPermissionDenied();
      Toast.makeText(activity, "Need Camera permission", Toast.LENGTH_SHORT).show();
   }
}
