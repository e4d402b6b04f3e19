/*
 * Relays the result of a PermissionX request to a PermissionListener. The request counts as
 * granted only when every requested permission was granted; otherwise the listener is told it was
 * denied. The granted and denied lists are not read.
 */
package com.evtaza.connectworld.zego.service.base;

import com.permissionx.guolindev.callback.RequestCallback;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.zego.view.listener.PermissionListener;

import java.util.List;

public final class CameraPermissionCallback implements RequestCallback {
    public final PermissionListener permissionListener;

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        if (allGranted) {
            permissionListener.onPermissionGranted();
        } else {
            permissionListener.onPermissionDenied();
        }
        // Reset on both paths after the listener returns, so the flag does not stay set once a
        // result has arrived.
        AppConstants.isPermissionRequestInProgress = false;
    }

    public CameraPermissionCallback(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }
}
