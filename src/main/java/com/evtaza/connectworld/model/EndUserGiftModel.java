/*
 * Holds a status flag and a list of gifts a user has received, each entry naming the sender (name,
 * user id, image) and the gift (id, count, name, icon, level). Values come in only through setters
 * or through code that fills the fields directly; the class has no constructor or parsing of its
 * own. Counts and levels stay strings, so callers convert them before doing any arithmetic.
 */
package com.evtaza.connectworld.model;

import java.util.List;

public class EndUserGiftModel {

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
     * Declared as a non-static inner class, so each GiftModel belongs to an enclosing
     * EndUserGiftModel and can be created with new only through an outer instance.
     */
    public class GiftModel {
        private String from_name;
        private String from_user_id;
        private String from_image;
        private String gift_id;
        private String gift_count;
        private String gift_name;
        private String gift_icon;
        private String level;

        public String getFrom_image() {
            return from_image;
        }

        public String getFrom_name() {
            return from_name;
        }

        public String getFrom_user_id() {
            return from_user_id;
        }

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

        public String getLevel() {
            return level;
        }

        public void setFrom_image(String from_image) {
            this.from_image = from_image;
        }

        public void setFrom_name(String from_name) {
            this.from_name = from_name;
        }

        public void setFrom_user_id(String from_user_id) {
            this.from_user_id = from_user_id;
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

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
