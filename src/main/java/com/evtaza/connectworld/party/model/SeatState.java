/*
 * State of one seat: the occupant's profile strings, a party mode, the seat number, lock and mute
 * flags, and a boxed Long gift.
 */
package com.evtaza.connectworld.party.model;

public class SeatState {

    public String user_id;
    public String user_name;
    public String user_image;
    public String level;
    public String gender;
    public String location;
    public String user_type;
    public String PartyMode;
    public long seatno;
    public boolean isLocked;
    public boolean isMute;
    public boolean isAdminMute;
    /**
     * These three flags are set to false explicitly; the other booleans are false by default. gift
     * starts null.
     */
    public boolean isModerated = false;
    public boolean isOwn = false;
    public boolean isAdded = false;
    public Long gift ;
    public String modifyField;


}
