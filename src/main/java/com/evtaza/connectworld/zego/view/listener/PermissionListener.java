/*
 * Callback contract with three separate permission outcomes, one named for the microphone.
 */
package com.evtaza.connectworld.zego.view.listener;

public interface PermissionListener {

    void onPermissionGranted();
    void onMicPermissionGranted();
    void onPermissionDenied();
}
