/*
 * Handles the result of a permission request for CreatePosterActivity. If every permission is
 * granted, it opens a picker over the shared images collection with request code 105. Otherwise it
 * tells the activity about the denial and shows a short toast.
 */
package com.evtaza.connectworld.party.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

public final class PickImagePermissionHandler implements RequestCallback {
   public final CreatePosterActivity activity;

   public PickImagePermissionHandler(CreatePosterActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResult(boolean allGranted, List grantedList, List deniedList) {
      if (allGranted) {
         Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
         // setType limits the picker to image MIME types; the chosen item comes back to the
         // activity's onActivityResult under code 105.
         gallery.setType("image/*");
         try {
            activity.startActivityForResult(gallery, 105);
         } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.getApplicationContext(), " You don't have any browser to send email", Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().recordException(e);
         }
      } else {
         activity.onPermissionDenied();
         Toast.makeText(activity, "Need permission", Toast.LENGTH_SHORT).show();
      }

   }
}
