/*
 * Response for a room listing: a status flag and RoomItem entries. Each RoomItem holds its ids and
 * room type, title, picture, creation time, owner profile strings, an int count, and a list of
 * RoomSeatUser entries.
 */
package com.evtaza.connectworld.party.model;

import java.util.List;

public class RoomListResponse {
    public boolean status;
    public List<RoomItem> data;

    public static class RoomItem {
        public int id;
        public int owner_id;
        public int room_type;
        public String title;
        public String pic;
        public String created_at;
        public String owner_age;
        public String owner_gender;
        public String owner_level;
        public String owner_language;
        public String owner_user_type;
        public String owner_location;
        public int count;
        public List<RoomSeatUser> seat;
    }

    public static class RoomSeatUser {
        public String name;
        public String pic;
        /**
         * Unlike most of the other user models, RoomSeatUser keeps user_id as an int rather than a
         * String.
         */
        public int user_id;
        public String age;
        public String gender;
        public String level;
        public String user_type;
    }
}
