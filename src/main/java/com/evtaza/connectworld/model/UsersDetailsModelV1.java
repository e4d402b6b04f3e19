/*
 * Wraps one user record and a boolean status. The nested UserDetailBean holds profile fields and
 * counters such as bean, energy, diamond, followers and call_rate, all as strings. The bean has
 * two constructors that differ only in whether user_type is set. Both leave fields like age, level
 * and location null for setters to fill. The wrapper stores and returns the bean by reference, and
 * status defaults to false.
 */
package com.evtaza.connectworld.model;

public class UsersDetailsModelV1 {

    private boolean status;
    /**
     * Null until setUser_detail runs.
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
     * Static nested, so no outer instance is needed. Its two declared constructors take the place
     * of Java's implicit no-argument one, so creating a bean means passing at least seven values.
     */
    public static class UserDetailBean {


        private String verification;
        private String age;
        /**
         * In this bean the level is held in a field named level and read by getLevel; there is no
         * level_id here.
         */
        private String level;
        private String user_id;
        private String live_status;
        private String zego_url;
        private String name;
        private String user_bio;
        private String profile_image;
        private String gender;
        private String device_token;
        private String location;
        private String user_type;
        private String language;
        private String bean;
        private String energy;
        private String diamond;
        private String card;
        private String followers;
        private String following;
        private String call_rate;
        private String last_call;

        /**
         * The seven-argument form takes user_id, name, profile_image, device_token, call_rate,
         * zego_url and energy. user_type stays null, so getUser_type on a bean built this way
         * returns null.
         */
        public UserDetailBean(String user_id, String name, String profile_image, String device_token,String call_rate,String zego_url,String energy) {
            this.user_id = user_id;
            this.name = name;
            this.profile_image = profile_image;
            this.device_token = device_token;
            this.call_rate = call_rate;
            this.zego_url = zego_url;
            this.energy = energy;
        }

        /**
         * Makes the same assignments as the seven-argument form, plus user_type as the eighth
         * parameter. Each constructor assigns its own fields, so a field added to one is not set
         * by the other unless it is added there too.
         */
        public UserDetailBean(String user_id, String name, String profile_image, String device_token,String call_rate,String zego_url,String energy,String user_type) {
            this.user_id = user_id;
            this.name = name;
            this.profile_image = profile_image;
            this.device_token = device_token;
            this.call_rate = call_rate;
            this.zego_url = zego_url;
            this.energy = energy;
            this.user_type = user_type;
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

        public String getDevice_token() {
            return device_token;
        }

        public String getDiamond() {
            return diamond;
        }

        /**
         * energy arrives from either constructor as text, so numeric use needs parsing with a null
         * check.
         */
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

        public String getName() {
            return name;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public String getUser_bio() {
            return user_bio;
        }

        public String getUser_id() {
            return user_id;
        }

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

        public void setLive_status(String live_status) {
            this.live_status = live_status;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProfile_image(String profile_image) {
            this.profile_image = profile_image;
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

        /**
         * Like every setter in the bean, it stores the value unchanged; passing null clears a
         * value a constructor set.
         */
        public void setZego_url(String zego_url) {
            this.zego_url = zego_url;
        }
    }
}
