/*
 * Handles the result of the permission request that adding media to a post needs. When every
 * permission is granted, MediaPostActivity opens its media chooser; otherwise it shows a dialog
 * that sends the user to Settings.
 */
package com.evtaza.connectworld.activity;

import com.permissionx.guolindev.callback.RequestCallback;
import com.milky.lite.R;

import java.util.List;

public final class MediaPostAddMediaPermissionCallback implements RequestCallback {
    public final MediaPostActivity activity;

    public MediaPostAddMediaPermissionCallback(MediaPostActivity mediaPostActivity) {
        this.activity = mediaPostActivity;
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        if (allGranted) {
            activity.openMediaChooser();
        } else {
            // The message puts the app_name string from resources into the middle of the sentence.
            activity.showSettingsDialog(com.android.tools.r8.GeneratedOutlineSupport.newBuilder("In order to make your post, ")
                    .append(activity.getResources().getString(R.string.app_name))
                    .append(" needs access to your Camera and Storage. Go to Settings to enable").toString());
        }
    }
}
