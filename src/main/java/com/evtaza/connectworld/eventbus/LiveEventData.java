/*
 * Plain carrier of string fields for a live event, all defaulting to null.
 */
package com.evtaza.connectworld.eventbus;

public class LiveEventData {

    public String eventType;
    public String message;
    public String data;
    public String userId;
    public String roomId;
    public String extra;

}
