/*
 * Turns a PermissionX request result into a call on a CameraAudioPermissionListener. It logs the
 * allGranted flag, then calls onPermissionGranted or onPermissionDenied. After either branch it
 * resets the shared AppConstants.isDebugMode flag to false.
 */
package com.evtaza.connectworld.party.utils;

import android.util.Log;

import com.permissionx.guolindev.callback.RequestCallback;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.party.listener.CameraAudioPermissionListener;

import java.util.List;

public final class PermissionGrantCallback implements RequestCallback {
    public final CameraAudioPermissionListener listener;

    public PermissionGrantCallback(CameraAudioPermissionListener listener2) {
        this.listener = listener2;
    }

    @Override
    public final void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        Log.e("Check_JKPartyMessage", "getPermission allGranted : " + allGranted);
        if (allGranted) {
            listener.onPermissionGranted();
        } else {
            // One denied permission among several is enough to reach this branch, even if the
            // others were granted.
            listener.onPermissionDenied();
        }
        AppConstants.isDebugMode = false;
    }
}
