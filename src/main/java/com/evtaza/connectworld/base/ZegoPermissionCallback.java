package com.evtaza.connectworld.base;

import com.evtaza.connectworld.zego.view.listener.PermissionListener;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

/**
 * Turns the camera and microphone request result into the listener's granted or denied call.
 */
public final class ZegoPermissionCallback implements RequestCallback {
    public final PermissionListener listener;

    public ZegoPermissionCallback(PermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }
}
