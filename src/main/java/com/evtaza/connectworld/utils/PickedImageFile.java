package com.evtaza.connectworld.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.evtaza.connectworld.base.BaseCallActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The photo chosen through BaseCallActivity.showImagePickerDialog (camera, request 104, into
 * imageUri; gallery, request 105, as the result's data) copied into a file of the app's cache.
 */
public final class PickedImageFile {
    public static final int REQUEST_CAMERA = 104;
    public static final int REQUEST_GALLERY = 105;

    private PickedImageFile() {
    }

    /** The picked photo as a cache file, or null when the result is not a picked photo. */
    public static File fromResult(BaseCallActivity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        Uri uri;
        if (requestCode == REQUEST_CAMERA) {
            uri = activity.imageUri;
        } else if (requestCode == REQUEST_GALLERY && data != null) {
            uri = data.getData();
        } else {
            return null;
        }
        if (uri == null) {
            return null;
        }
        File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        return file;
    }
}
