package com.evtaza.connectworld.model;

/**
 * A user's node under the live details path of the realtime database; status is OFFLINE, ONLINE,
 * BUSY, LIVE, PK or PRIVATE_LIVE.
 */
public class LiveDetailModel {
    public String status;

    public LiveDetailModel() {
    }
}
