/*
 * Holds a status and a list of followed users as public fields with no annotations, so any JSON
 * mapping relies on the field names matching the keys. Both classes implement Serializable, which
 * the list elements also need for the whole object to serialize.
 */
package com.evtaza.connectworld.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FollowingUsers implements Serializable {
    /**
     * A Boolean object rather than a primitive, so it stays null until set, and unboxing it in a
     * condition while null throws NullPointerException.
     */
    public Boolean status;
    /**
     * Has no initializer, so it is null until assigned; iterate only after a null check.
     */
    public ArrayList<FollowerModel> following;

    public static class FollowerModel implements Serializable {
        public String to_image;
        public String to_name;
        public String user_id;

        public void setTo_image(String to_image) {
            this.to_image = to_image;
        }

        public void setTo_name(String to_name) {
            this.to_name = to_name;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getTo_image() {
            return to_image;
        }

        public String getTo_name() {
            return to_name;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
