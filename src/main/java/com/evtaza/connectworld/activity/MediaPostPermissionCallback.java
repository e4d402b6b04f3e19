/*
 * Permission callback for making a media post. When every requested permission is granted it opens
 * the media picker. Otherwise it shows a dialog explaining that the app, named by its app_name
 * string, needs Camera and Storage access.
 */
package com.evtaza.connectworld.activity;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.permissionx.guolindev.callback.RequestCallback;
import com.milky.lite.R;

import java.util.List;

public final class MediaPostPermissionCallback implements RequestCallback {
    public final MediaPostActivity activity;

    public MediaPostPermissionCallback(MediaPostActivity mediaPostActivity) {
        this.activity = mediaPostActivity;
    }

    @Override
    public final void onResult(boolean allGranted, List list, List deniedList) {
        // The granted and denied lists are not used; a single denial is enough to take the dialog
        // path.
        if (allGranted) {
            activity.openMediaPicker();
        } else {
            activity.showPermissionDialog(GeneratedOutlineSupport.newBuilder("In order to make your post, ")
                    .append(activity.getResources().getString(R.string.app_name))
                    .append(" needs access to your Camera and Storage. Go to Settings to enable").toString());
        }
    }
}
