/*
 * Response for a party listing: a status flag and a list of PartyListItem entries. Each entry
 * carries owner, room and profile values as Strings, except live_id, which is an int.
 */
package com.evtaza.connectworld.party.model;

import java.util.ArrayList;

public class PartyListResponse {

    public boolean status;
    public ArrayList<PartyListItem> party;

    /**
     * PartyListItem is an inner, non-static class, so building one with new needs an enclosing
     * PartyListResponse instance.
     */
    public class PartyListItem {
        public String gender;
        public String cards;
        public String age;
        public String bean;
        public String level;
        public String location;
        public String diamond;
        public String rank;
        public String owner_user_type;
         public String tips_rank;
        public String user_bio;
        public String call_rate;
        public String category;
        public String count;
        public String owner_level;
        public String room_type;
        public String party_title;
        public String party_pic;
        public int live_id;
        public String device_token;
        public String owner_id;
        public String channel;
        public String owner_gender;
        public String language;


    }
}
