/*
 * Room and host states; BUSY and OFFLINE are matched by name.
 */
package com.evtaza.connectworld.enumclass;

public enum LiveRoomType {

    LIVE,
    SECRET,
    AUDIO,
    BUSY,
    PK,
    PARTY,
    PRIVATE_LIVE,
    READY_TO_LIVE,
    ONLINE,
    OFFLINE

}
