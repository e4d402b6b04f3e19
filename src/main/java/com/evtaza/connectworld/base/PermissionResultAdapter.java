/*
 * PermissionX callback that turns a request result into one call on the listener: granted only
 * when every requested permission was granted, and denied otherwise. The granted and denied lists
 * are not read.
 */
package com.evtaza.connectworld.base;

import com.permissionx.guolindev.callback.RequestCallback;
import com.evtaza.connectworld.zego.view.listener.PermissionListener;

import java.util.List;

public final class PermissionResultAdapter implements RequestCallback {
    public final PermissionListener permissionListener;

    public PermissionResultAdapter(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        int zeroValue = BaseCallActivity.ZERO_VALUE;
        if (allGranted) {
            permissionListener.onPermissionGranted();
        } else {
            permissionListener.onPermissionDenied();
        }
    }
}
