/*
 * Holds a user profile record in two layers. The outer object carries a boolean status, a user
 * type string and one ProfileDetail, and ProfileDetail carries the profile's values plus a list of
 * MenuModel. Nothing here parses, validates or converts, and every accessor reads or writes one
 * field directly. Every scalar in ProfileDetail is a String, including counts and rates such as
 * age, diamond or followers, so callers must parse these values and handle malformed or null text
 * themselves. Both classes are mutable, and the only state they share is the reference from the
 * outer object to the inner one.
 */
package com.evtaza.connectworld.model;

import java.util.ArrayList;

public class NewUserProfileDetailModel {
    /**
     * Null until setUser_detail is called, because the outer class has only its implicit no-arg
     * constructor; callers that read nested values should check it first.
     */
    private ProfileDetail user_detail;
    /**
     * Primitive, so it reads false when never set rather than null.
     */
    private boolean status;
    /**
     * Separate from ProfileDetail.user_type; setting one never updates the other, so the two can
     * disagree.
     */
    private String user_type;



    public ProfileDetail getUser_detail() {
        return user_detail;
    }

    public String getUser_type() {
        return user_type;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setUser_detail(ProfileDetail user_detail) {
        this.user_detail = user_detail;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }





    /**
     * Static nested, so it can be created on its own and attached later with setUser_detail. It
     * has no no-arg constructor, so every creation must supply the five constructor values.
     */
    public static class ProfileDetail{
        private String user_id;
        private String name;
        private String age;
        private String profile_image;
        private String device_token;
        private String call_rate;
        private String last_call;
        private String user_type;
        private String level;
        private String location;
        private String language;
        private String diamond;
        private String energy;
        private String bean;
        private String email;
        private String category;
        private String gender;
        private String channel;
        private String verification;
        private String card;
        private String zego_url;
        /**
         * getMenu hands out this same list object and setMenu keeps the caller's list, so changes
         * made on either side show up in the model. Null until set.
         */
        private ArrayList<MenuModel> menu;
        private String rank;
        private String tips_rank;
        private String following;
        private String followers;
        private String live_status;
        private String user_bio;

        /**
         * Sets only user id, name, image, device token and call rate; every other field, including
         * the menu list, stays null until its setter runs. All five parameters are Strings, so
         * passing them in the wrong order still compiles, for example swapping name and user_id.
         */
        public ProfileDetail(String user_id, String name, String profile_image, String device_token, String call_rate) {
            this.user_id = user_id;
            this.name = name;
            this.profile_image = profile_image;
            this.device_token = device_token;
            this.call_rate = call_rate;
        }

        public String getAge() {
            return age;
        }

        public String getBean() {
            return bean;
        }

        public String getCall_rate() {
            return call_rate;
        }

        public String getCard() {
            return card;
        }

        public String getCategory() {
            return category;
        }

        public String getChannel() {
            return channel;
        }

        public String getDevice_token() {
            return device_token;
        }

        public String getDiamond() {
            return diamond;
        }

        public String getEmail() {
            return email;
        }

        public String getEnergy() {
            return energy;
        }

        public String getFollowers() {
            return followers;
        }

        public String getFollowing() {
            return following;
        }

        public String getGender() {
            return gender;
        }

        public String getLanguage() {
            return language;
        }

        public String getLast_call() {
            return last_call;
        }

        public String getLevel() {
            return level;
        }

        public String getLive_status() {
            return live_status;
        }

        public String getLocation() {
            return location;
        }

        public ArrayList<MenuModel> getMenu() {
            return menu;
        }

        public String getName() {
            return name;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public String getRank() {
            return rank;
        }
        public String getTips_rank() {
            return tips_rank;
        }

        public String getUser_bio() {
            return user_bio;
        }

        /**
         * Set only by the constructor or setUser_id; nothing here checks that it is non-null or
         * non-empty.
         */
        public String getUser_id() {
            return user_id;
        }

        /**
         * Returns the nested user type, not the outer getUser_type value.
         */
        public String getUser_type() {
            return user_type;
        }

        public String getVerification() {
            return verification;
        }

        public String getZego_url() {
            return zego_url;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setBean(String bean) {
            this.bean = bean;
        }

        public void setCall_rate(String call_rate) {
            this.call_rate = call_rate;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setDevice_token(String device_token) {
            this.device_token = device_token;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEnergy(String energy) {
            this.energy = energy;
        }

        public void setFollowers(String followers) {
            this.followers = followers;
        }

        public void setFollowing(String following) {
            this.following = following;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setLast_call(String last_call) {
            this.last_call = last_call;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setLive_status(String live_status) {
            this.live_status = live_status;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setMenu(ArrayList<MenuModel> menu) {
            this.menu = menu;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProfile_image(String profile_image) {
            this.profile_image = profile_image;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }
        public void setTips_rank(String tips_rank) {
            this.tips_rank = tips_rank;
        }
        public void setUser_bio(String user_bio) {
            this.user_bio = user_bio;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public void setVerification(String verification) {
            this.verification = verification;
        }

        public void setZego_url(String zego_url) {
            this.zego_url = zego_url;
        }

    }
}
