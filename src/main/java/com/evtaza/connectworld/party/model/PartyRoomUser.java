/*
 * A party room user with profile strings, a party id, a status flag, a room type and a theme;
 * getRoomType returns roomType as stored.
 */
package com.evtaza.connectworld.party.model;

public class PartyRoomUser {

    public String user_id;
    public String user_name;
    public String user_image;
    public String level;
    public String gender;
    public String location ;
    public String partyID;
    public boolean status;
    public String roomType;
    public String party_room_theme;

    public String getRoomType() {
        return roomType;
    }

}
