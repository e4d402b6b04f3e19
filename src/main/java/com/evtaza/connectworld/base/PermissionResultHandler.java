/*
 * Maps a PermissionX request result onto the listener. Full approval calls onPermissionGranted;
 * any denial calls onPermissionDenied. The individual granted and denied lists are ignored.
 */
package com.evtaza.connectworld.base;

import com.permissionx.guolindev.callback.RequestCallback;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.zego.view.listener.PermissionListener;

import java.util.List;

public final class PermissionResultHandler implements RequestCallback {
    public final PermissionListener permissionListener;

    public PermissionResultHandler(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        AppPreferences appPreferences = BaseFragment.sharedPrefs;
        if (allGranted) {
            permissionListener.onPermissionGranted();
        } else {
            permissionListener.onPermissionDenied();
        }
    }
}
