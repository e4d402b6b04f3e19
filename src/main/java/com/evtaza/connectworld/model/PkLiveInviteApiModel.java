/*
 * Holds a list of live entries under a boolean status flag, with each GetLiveDetails entry
 * carrying a live id and a user's profile values as strings. The outer class only stores and
 * returns the list. Each entry is a separate mutable object created with the implicit no-arg
 * constructor and filled through setters. The only value with a built-in default is call_rate,
 * which every new entry starts with as "1".
 */
package com.evtaza.connectworld.model;

import java.util.List;

public class PkLiveInviteApiModel {

    private boolean status;
    /**
     * Null until setLive runs; getLive returns this same list, so callers iterating it should
     * check for null, and any edits they make change the model.
     */
    private List<GetLiveDetails> live;

    public List<GetLiveDetails> getLive() {
        return live;
    }

    public boolean isStatus() {
        return status;
    }

    public void setLive(List<GetLiveDetails> live) {
        this.live = live;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Static nested, so entries can be built on their own, without an outer instance, before being
     * added to the list passed to setLive.
     */
    public static class GetLiveDetails {

        private String user_type;
        /**
         * Separate from live_id; both are plain strings and nothing ties one to the other.
         */
        private String user_id;
        private String live_id;
        private String category;
        private String device_token;
        private String profile_image;
        private String name;
        private String age;
        private String gender;
        private String diamond;
        private String bean;
        private String level;
        private String user_bio;
        /**
         * Named cards here, while ProfileDetail uses card, so code copying values between the two
         * must map the names by hand.
         */
        private String cards;
        private String location;
        private String language;
        /**
         * Initialized to "1" so a fresh entry has a call rate even if nothing sets it.
         * setCall_rate replaces it, and passing null leaves getCall_rate returning null. Callers
         * parse the string themselves, so "1" only becomes the number 1 after that step.
         */
        private String call_rate="1";

        public String getUser_type() {
            return user_type;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getLive_id() {
            return live_id;
        }

        public String getCategory() {
            return category;
        }

        public String getDevice_token() {
            return device_token;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public String getName() {
            return name;
        }

        public String getAge() {
            return age;
        }

        public String getGender() {
            return gender;
        }

        public String getDiamond() {
            return diamond;
        }

        public String getBean() {
            return bean;
        }

        public String getLevel() {
            return level;
        }

        public String getUser_bio() {
            return user_bio;
        }

        public String getCards() {
            return cards;
        }

        public String getLocation() {
            return location;
        }

        public String getLanguage() {
            return language;
        }

        public String getCall_rate() {
            return call_rate;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setDevice_token(String device_token) {
            this.device_token = device_token;
        }

        public void setProfile_image(String profile_image) {
            this.profile_image = profile_image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public void setBean(String bean) {
            this.bean = bean;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setUser_bio(String user_bio) {
            this.user_bio = user_bio;
        }

        public void setCards(String cards) {
            this.cards = cards;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setCall_rate(String call_rate) {
            this.call_rate = call_rate;
        }
    }
}
