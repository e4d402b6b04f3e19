/* Stand-in for the Zego Express RTC SDK (im.zego.zegoexpress, not served by Maven Central):
   how video is fitted into a view. */
package im.zego.zegoexpress.constants;

public enum ZegoViewMode {
    ASPECT_FIT,
    ASPECT_FILL
}
