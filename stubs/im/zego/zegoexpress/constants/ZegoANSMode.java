/* Stand-in for the Zego Express RTC SDK (im.zego.zegoexpress, not served by Maven Central):
   the noise suppression mode. */
package im.zego.zegoexpress.constants;

public enum ZegoANSMode {
    AI
}
