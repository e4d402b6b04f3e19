/*
 * Holds a status flag and a list of gift records tied to a host, each giving the host's name, user
 * id and image along with the gift's id, count, name, icon and level. Values come in only through
 * setters or through code that fills the fields directly; the class has no constructor or parsing
 * of its own. All record values are strings, so counts and levels must be parsed before any
 * arithmetic.
 */
package com.evtaza.connectworld.model;

import java.util.List;

public class HostUserGiftModel {

    private List<GiftModel> gift_details;
    private boolean status;

    public List<GiftModel> getGift_details() {
        return gift_details;
    }

    public boolean isStatus() {
        return status;
    }

    public void setGift_details(List<GiftModel> gift_details) {
        this.gift_details = gift_details;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * A non-static inner class, so each GiftModel is tied to an enclosing HostUserGiftModel and
     * can be created with new only through an outer instance.
     */
    public class GiftModel {
        private String host_name;
        private String host_user_id;
        private String host_image;
        private String gift_id;
        private String gift_count;
        private String gift_name;
        private String gift_icon;
        private String level;


        public String getGift_count() {
            return gift_count;
        }

        public String getGift_icon() {
            return gift_icon;
        }

        public String getGift_id() {
            return gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }


        public String getHost_image() {
            return host_image;
        }

        public String getHost_name() {
            return host_name;
        }

        public String getHost_user_id() {
            return host_user_id;
        }

        public String getLevel() {
            return level;
        }

        public void setGift_count(String gift_count) {
            this.gift_count = gift_count;
        }

        public void setGift_icon(String gift_icon) {
            this.gift_icon = gift_icon;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public void setHost_image(String host_image) {
            this.host_image = host_image;
        }

        public void setHost_name(String host_name) {
            this.host_name = host_name;
        }

        public void setHost_user_id(String host_user_id) {
            this.host_user_id = host_user_id;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
