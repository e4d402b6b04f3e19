/* Stand-in for the Zego Express RTC SDK (im.zego.zegoexpress, not served by Maven Central):
   room login options: the token, and whether to be told of other users joining and leaving. */
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {
    public String token = "";
    public boolean isUserStatusNotify;
}
