package com.evtaza.connectworld.party.activity;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

/**
 * Result of the gallery permission request below Android 13 (storage read and write). The grant
 * is handled like the newer READ_MEDIA_IMAGES one: open the gallery picker (request code 105), or
 * report the denial to the activity.
 */
public final class LegacyPickImagePermissionHandler implements RequestCallback {
    public final CreatePosterActivity activity;

    public LegacyPickImagePermissionHandler(CreatePosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        new PickImagePermissionListener(activity).onResult(allGranted, grantedList, deniedList);
    }
}
