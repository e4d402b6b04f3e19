/*
 * Room details with int ids and room type, a status flag, a message, and title, picture and owner
 * strings.
 */
package com.evtaza.connectworld.party.model;

public class PartyRoomInfo {
    public String user_type;
    public int room_id;
    public int owner_id;
    public int room_type;
    public String message;
    public boolean status;
    public String room_pic;
    public String room_title;
    public String owner_location;
    public String owner_language;
}
