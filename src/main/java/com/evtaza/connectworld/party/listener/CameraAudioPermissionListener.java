/*
 * Callback pair reporting whether camera and audio permission was granted.
 */
package com.evtaza.connectworld.party.listener;

public interface CameraAudioPermissionListener {
    void onPermissionGranted();

    void onPermissionDenied();
}
