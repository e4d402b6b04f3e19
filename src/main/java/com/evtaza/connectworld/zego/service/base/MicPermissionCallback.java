/*
 * Relays a PermissionX result to a PermissionListener. When every permission was granted it calls
 * onMicPermissionGranted; otherwise it calls onPermissionDenied. The granted and denied lists are
 * not read.
 */
package com.evtaza.connectworld.zego.service.base;

import com.permissionx.guolindev.callback.RequestCallback;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.zego.view.listener.PermissionListener;

import java.util.List;

public final class MicPermissionCallback implements RequestCallback {
    public final PermissionListener permissionListener;

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        if (allGranted) {
            permissionListener.onMicPermissionGranted();
        } else {
            permissionListener.onPermissionDenied();
        }
        // Reset on both paths after the listener returns, so the flag does not stay set once a
        // result has arrived.
        AppConstants.isPermissionRequestInProgress = false;
    }

    public MicPermissionCallback(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }
}
