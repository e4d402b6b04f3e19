/*
 * Four constants naming camera open/close and microphone mute/unmute toggle states.
 */
package com.evtaza.zegoexpress;

public enum MediaToggle {
    cameraOpen,
    cameraClose,
    micUnmute,
    micMute
}
