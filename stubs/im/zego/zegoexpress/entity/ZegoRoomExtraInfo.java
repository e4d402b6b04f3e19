/* Stand-in for the Zego Express RTC SDK (im.zego.zegoexpress, not served by Maven Central):
   one key/value of a room's extra info, with who set it and when (ms). */
package im.zego.zegoexpress.entity;

public class ZegoRoomExtraInfo {
    public String key;
    public String value;
    public ZegoUser updateUser;
    public long updateTime;

    public ZegoRoomExtraInfo(String key, String value, ZegoUser updateUser, long updateTime) {
        this.key = key;
        this.value = value;
        this.updateUser = updateUser;
        this.updateTime = updateTime;
    }
}
