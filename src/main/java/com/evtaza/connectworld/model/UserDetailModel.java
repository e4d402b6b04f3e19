/*
 * Holds a wrapper with two boolean flags, status and offline, and a list of UserModel records.
 * Each UserModel is a bag of text fields with a getter and setter apiece. The list is read and
 * written through getGift_details and setGift_details, which both work on the user_detail field.
 * UserModel is an inner, non-static class, so creating one in code needs an enclosing instance, as
 * in outer.new UserModel(). No logic runs on any value: every field stays null or false until a
 * setter or a direct write fills it.
 */
package com.evtaza.connectworld.model;

import java.util.List;

public class UserDetailModel {
    /**
     * This field is public, so it can be read or written directly as well as through isStatus and
     * setStatus; both ways touch the same field.
     */
    public boolean status;
    /**
     * Starts as null, not as an empty list, so callers looping over getGift_details must check for
     * null first.
     */
    private List<UserModel> user_detail;
    private boolean offline;

    /**
     * Returns the stored list reference itself, so changes a caller makes to that list show up in
     * this object.
     */
    public List<UserModel> getGift_details() {
        return user_detail;
    }

    public void setGift_details(List<UserModel> user_detail) {
        this.user_detail = user_detail;
    }
    public boolean isStatus() {
        return status;

    }

    public void setStatus(boolean status) {
        this.status = status;
    }
    public boolean isOffline() {
        return offline;

    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }
    /**
     * Being an inner class, each instance keeps a hidden reference to the UserDetailModel it was
     * created from. Every field is a String, including counts and amounts such as bean, diamond,
     * followers and call_rate. Any arithmetic on them needs parsing, with a check for null or
     * non-numeric text first.
     */
    public class UserModel{
        private String user_id;
        private String user_name;
        private String age;
        private String gender;
        /**
         * The field is spelled profie_image. It is reached only through getProfile_image and
         * setProfile_image, which tie the differently spelled accessor names to it.
         */
        private String profie_image;
        private String user_type;
        private String verification;
        private String device_token;
        private String zego_url;
        private String call_rate;
        private String location;
        /**
         * This text status is separate from the outer class's boolean status; calling getStatus on
         * a UserModel returns this String.
         */
        private String status;
        private String status_details;
        private String category;
        private String language;
        private String bean;
        private String energy;
        private String diamond;
        private String blocked;
        private String week_beans;
        private String level;
        private String following;
        private String followers;
        private String user_bio;
        private String card;
        private String last_call;


        public String getAge() {
            return age;
        }

        public String getBean() {
            return bean;
        }

        public String getBlocked() {
            return blocked;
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

        public String getDevice_token() {
            return device_token;
        }

        public String getDiamond() {
            return diamond;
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

        public String getLocation() {
            return location;
        }

        /**
         * Reads profie_image; renaming either the field or these accessors must keep the pair
         * linked.
         */
        public String getProfile_image() {
            return profie_image;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_details() {
            return status_details;
        }

        public String getUser_bio() {
            return user_bio;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getVerification() {
            return verification;
        }

        public String getWeek_beans() {
            return week_beans;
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

        public void setBlocked(String blocked) {
            this.blocked = blocked;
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

        public void setDevice_token(String device_token) {
            this.device_token = device_token;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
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

        public void setLocation(String location) {
            this.location = location;
        }

        /**
         * Stores the profile_image parameter into the profie_image field.
         */
        public void setProfile_image(String profile_image) {
            this.profie_image = profile_image;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatus_details(String status_details) {
            this.status_details = status_details;
        }

        public void setUser_bio(String user_bio) {
            this.user_bio = user_bio;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public void setVerification(String verification) {
            this.verification = verification;
        }

        public void setWeek_beans(String week_beans) {
            this.week_beans = week_beans;
        }

        /**
         * Like every setter in UserModel, it stores the argument exactly as given, with no null,
         * empty or format check.
         */
        public void setZego_url(String zego_url) {
            this.zego_url = zego_url;
        }
    }

}
