/* Stand-in for the Zego Express RTC SDK (im.zego.zegoexpress, not served by Maven Central):
   the result of setting a room extra info value (error code 0 is success). */
package im.zego.zegoexpress.callback;

public interface IZegoRoomSetRoomExtraInfoCallback {
    void onRoomSetRoomExtraInfoResult(int errorCode);
}
