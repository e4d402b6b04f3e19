/*
 * Response holder for a status update: a boolean status, a message, and a nested UserDetailBean
 * describing one user profile. UserDetailBean is static and exposes every value as a String,
 * including age, level_id, its own status and flag-like values such as bot and verification.
 * Nothing here validates or converts values, so parsing and checks fall to callers.
 */
package com.evtaza.connectworld.model;

public class UpdateStatusModel {

    private String message;
    private boolean status;
    /**
     * Null until setUser_detail assigns it, so getUser_detail may return null.
     */
    private UserDetailBean user_detail;

    public String getMessage() {
        return message;
    }

    public UserDetailBean getUser_detail() {
        return user_detail;
    }

    public boolean isStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setUser_detail(UserDetailBean user_detail) {
        this.user_detail = user_detail;
    }

    /**
     * Static nested class, so it exists independently of an UpdateStatusModel and can be built and
     * filled through its own setters.
     */
    public static class UserDetailBean {

        private String user_id;
        private String name;
        private String mobile_number;
        private String email;
        private String gender;
        /**
         * Age is stored as a String, so a numeric comparison needs parsing by the caller; for
         * example, Integer.parseInt throws NumberFormatException on an empty or non-numeric value.
         */
        private String age;
        private String level_id;
        private String profile_image;
        private String thumnail_image;
        private String user_bio;
        /**
         * String status, separate from the outer boolean status: getStatus here and isStatus on
         * the outer class return different fields.
         */
        private String status;
        private String firebase_user_key;
        private String device_token;
        private String channel;
        /**
         * This value and bot, verification and communication_status are Strings rather than
         * booleans, so callers compare text, and this class interprets none of them.
         */
        private String special_user;
        private String bot;
        private String verification;
        private String communication_status;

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

        public String getProfile_image() {
            return profile_image;
        }

        public String getSpecial_user() {
            return special_user;
        }

        public String getStatus() {
            return status;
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

        public void setProfile_image(String profile_image) {
            this.profile_image = profile_image;
        }

        public void setSpecial_user(String special_user) {
            this.special_user = special_user;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public void setVerification(String verification) {
            this.verification = verification;
        }
    }
}
