/* Stand-in for the Zego Express RTC SDK (im.zego.zegoexpress, not served by Maven Central):
   a named video resolution preset. */
package im.zego.zegoexpress.constants;

public enum ZegoVideoConfigPreset {
    PRESET_540P
}
