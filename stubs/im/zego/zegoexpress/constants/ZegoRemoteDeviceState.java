/* Stand-in for the Zego Express RTC SDK (im.zego.zegoexpress, not served by Maven Central):
   the camera or microphone state of a played stream's publisher. */
package im.zego.zegoexpress.constants;

public enum ZegoRemoteDeviceState {
    OPEN,
    DISABLE,
    MUTE
}
