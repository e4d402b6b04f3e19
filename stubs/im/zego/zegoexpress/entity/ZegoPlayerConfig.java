/* Stand-in for the Zego Express RTC SDK (im.zego.zegoexpress, not served by Maven Central):
   the room a stream is played from (null: the room logged into). */
package im.zego.zegoexpress.entity;

public class ZegoPlayerConfig {
    public String roomID;
}
