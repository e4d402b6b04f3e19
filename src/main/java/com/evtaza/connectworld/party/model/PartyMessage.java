/*
 * One chat row in a party room: sender details, a type, text or emoji content, an optional Gift,
 * from and to seat numbers, and an attached applicant.
 */
package com.evtaza.connectworld.party.model;

import com.evtaza.connectworld.gift.model.Gift;

public class PartyMessage {


    public String user_id;
    public String user_name;
    public String user_image;
    public String user_list;
    public String level;
    public String gender;
    public String user_type;
    public String type;
    public String message;
    public String emoji;
    public Gift gift;
    /**
     * isHost and isMentioned start false, and fromSeat and toSeat default to 0.
     */
    public boolean isHost = false;
    public boolean isMentioned = false;
    public long fromSeat;
    public long toSeat;
    public PartyInviteUser applicantsModel;

}
