/*
 * Wraps a single user record: a boolean status and one UserDetailBean holding profile, contact,
 * device and stream fields as strings. Each field is reached only through its getter and setter.
 * The bean is a static nested class, so it can be built on its own with its implicit no-argument
 * constructor and then filled by setters. Nothing checks or converts values: unset fields stay
 * null and status defaults to false.
 */
package com.evtaza.connectworld.model;

public class UserDetailsModel {

    private boolean status;
    /**
     * Null until setUser_detail is called, so getUser_detail can return null and callers should
     * check before reading bean fields.
     */
    private UserDetailBean user_detail;

    public UserDetailBean getUser_detail() {
        return user_detail;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setUser_detail(UserDetailBean user_detail) {
        this.user_detail = user_detail;
    }

    /**
     * Static nested, so no enclosing instance is needed. It declares no constructor, so Java
     * supplies a public no-argument one and every field starts as null.
     */
    public static class UserDetailBean {

        private String communication_status;
        private String gender;
        private String firebase_user_key;
        private String device_token;
        private String verification;
        private String stream_url;
        private String age;
        /**
         * The field and its accessors are spelled thumnail_image; code using them must match that
         * spelling exactly.
         */
        private String thumnail_image;
        private String level_id;
        private String channel;
        private String bot;
        private String user_id;
        private String mobile_number;
        /**
         * online_status, communication_status and status are three separate text fields; setting
         * one leaves the others unchanged.
         */
        private String online_status;
        /**
         * This field has no accessor under its own name: getFollowers and setFollowers are the
         * only way to read or write it.
         */
        private String likes_count;
        private String special_user;
        private String name;
        private String status;
        private String user_bio;
        private String profile_image;
        private String email;

        public String getAge() {
            return age;
        }

        public String getBot() {
            return bot;
        }

        public String getChannel() {
            return channel;
        }

        public String getCommunication_status() {
            return communication_status;
        }

        public String getDevice_token() {
            return device_token;
        }

        public String getEmail() {
            return email;
        }

        public String getFirebase_user_key() {
            return firebase_user_key;
        }

        /**
         * Returns likes_count, so any followers value a caller shows comes from that field.
         */
        public String getFollowers() {
            return likes_count;
        }

        public String getGender() {
            return gender;
        }

        public String getLevel_id() {
            return level_id;
        }

        public String getMobile_number() {
            return mobile_number;
        }

        public String getName() {
            return name;
        }

        public String getOnline_status() {
            return online_status;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public String getSpecial_user() {
            return special_user;
        }

        public String getStatus() {
            return status;
        }

        public String getStream_url() {
            return stream_url;
        }

        public String getThumnail_image() {
            return thumnail_image;
        }

        public String getUser_bio() {
            return user_bio;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getVerification() {
            return verification;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setBot(String bot) {
            this.bot = bot;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCommunication_status(String communication_status) {
            this.communication_status = communication_status;
        }

        public void setDevice_token(String device_token) {
            this.device_token = device_token;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFirebase_user_key(String firebase_user_key) {
            this.firebase_user_key = firebase_user_key;
        }

        /**
         * Stores its argument, named likes_count, into the likes_count field.
         */
        public void setFollowers(String likes_count) {
            this.likes_count = likes_count;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public void setMobile_number(String mobile_number) {
            this.mobile_number = mobile_number;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnline_status(String online_status) {
            this.online_status = online_status;
        }

        public void setProfile_image(String profile_image) {
            this.profile_image = profile_image;
        }

        public void setSpecial_user(String special_user) {
            this.special_user = special_user;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStream_url(String stream_url) {
            this.stream_url = stream_url;
        }

        public void setThumnail_image(String thumnail_image) {
            this.thumnail_image = thumnail_image;
        }

        public void setUser_bio(String user_bio) {
            this.user_bio = user_bio;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Like every setter in the bean, it stores the value unchanged, so null or empty strings
         * are kept as given.
         */
        public void setVerification(String verification) {
            this.verification = verification;
        }
    }
}
