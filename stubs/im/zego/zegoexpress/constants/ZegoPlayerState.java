/* Stand-in for the Zego Express RTC SDK (im.zego.zegoexpress, not served by Maven Central):
   the state of a remote stream being played. */
package im.zego.zegoexpress.constants;

public enum ZegoPlayerState {
    NO_PLAY,
    PLAY_REQUESTING,
    PLAYING
}
