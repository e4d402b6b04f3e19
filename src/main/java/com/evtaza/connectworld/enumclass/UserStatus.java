package com.evtaza.connectworld.enumclass;

/**
 * The status values a user's live node holds in the realtime database.
 */
public enum UserStatus {
    ONLINE,
    OFFLINE,
    BUSY,
    LIVE,
    PK,
    PRIVATE_LIVE
}
