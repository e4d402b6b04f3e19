/*
 * Forwards a PermissionX result to the listener as a single outcome: onPermissionGranted when
 * allGranted is true, and onPermissionDenied when even one permission was refused.
 */
package com.evtaza.connectworld.base;

import com.permissionx.guolindev.callback.RequestCallback;
import com.evtaza.connectworld.zego.view.listener.PermissionListener;

import java.util.List;

public final class PermissionResultForwarder implements RequestCallback {
    public final PermissionListener permissionListener;

    public PermissionResultForwarder(PermissionListener permissionListener) {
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
