/* Stand-in for the Zego Express RTC SDK (im.zego.zegoexpress, not served by Maven Central):
   the room a stream is published in (null: the room logged into). */
package im.zego.zegoexpress.entity;

public class ZegoPublisherConfig {
    public String roomID;
}
