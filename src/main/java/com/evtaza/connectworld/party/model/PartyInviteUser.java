/*
 * Describes one user in an invitation or seat request: profile strings, an invitation end time as
 * a long, a party mode and a status. The empty constructor leaves the strings null and
 * invitationEndTime 0, and the full constructor sets all ten fields.
 */
package com.evtaza.connectworld.party.model;

public class PartyInviteUser {

    public String user_id;
    public String user_image;
    public String user_name;
    public String user_type;
    public String level;
    public String gender;
    public String location;
    public long invitationEndTime;
    public String PartyMode;
    public String status;

    public PartyInviteUser() {

    }

    public PartyInviteUser(String user_id, String user_image, String user_name, String user_type, String level, String gender, String location, long invitationEndTime, String partyMode, String status) {
        this.user_id = user_id;
        this.user_image = user_image;
        this.user_name = user_name;
        this.user_type = user_type;
        this.level = level;
        this.gender = gender;
        this.location = location;
        this.invitationEndTime = invitationEndTime;
        // The lower-case partyMode argument is stored in the capitalised PartyMode field.
        this.PartyMode = partyMode;
        this.status = status;
    }
}
