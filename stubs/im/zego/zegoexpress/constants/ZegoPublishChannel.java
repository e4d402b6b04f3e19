/* Stand-in for the Zego Express RTC SDK (im.zego.zegoexpress, not served by Maven Central):
   the channel a stream is published on. */
package im.zego.zegoexpress.constants;

public enum ZegoPublishChannel {
    MAIN
}
