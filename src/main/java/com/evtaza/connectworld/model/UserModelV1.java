/*
 * Holds one user's profile fields as plain strings, set all at once by a 14-argument constructor
 * and then changeable one at a time through setters. Because a constructor is declared, Java
 * provides no no-argument one. Every instance must therefore be built with all fourteen values,
 * any of which may be null.
 */
package com.evtaza.connectworld.model;

public class UserModelV1 {

        private String age;
        private String gender;
        private String user_bio;
        private String profile_image;
        private String user_type;
        private String verification;
        private String device_token;
        private String call_rate;
        private String location;
        private String category;
        private String language;
        private String name;
        private String level_id;
        private String user_id;

    /**
     * The parameters run in a different order from the field declarations: user_id, name, age,
     * gender, user_bio, profile_image, verification, level_id, device_token, call_rate, location,
     * category, language, user_type. All of them are String, so the compiler cannot catch two
     * swapped arguments. For example, passing the rate where device_token belongs would store it
     * as the token.
     */
    public UserModelV1(String user_id, String name, String age, String gender, String user_bio, String profile_image, String verification, String level_id, String device_token, String call_rate, String location, String category, String language, String user_type) {
        this.user_id = user_id;
        this.name = name;
        this.age = age;
        this.gender = gender;
        this.user_bio = user_bio;
        this.profile_image = profile_image;
        this.verification = verification;
        this.level_id = level_id;
        this.device_token = device_token;
        this.call_rate = call_rate;
        this.location = location;
        this.category = category;
        this.language = language;
        this.user_type = user_type;
    }

    /**
     * Getters return exactly what the constructor or a setter stored; no value is trimmed,
     * defaulted or parsed.
     */
    public String getAge() {
        return age;
    }

    public String getCall_rate() {
        return call_rate;
    }

    public String getCategory() {
        return category;
    }

    public String getDevice_token() {
        return device_token;
    }

    public String getGender() {
        return gender;
    }

    public String getLanguage() {
        return language;
    }

    public String getLevel_id() {
        return level_id;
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

    public void setAge(String age) {
        this.age = age;
    }

    public void setCall_rate(String call_rate) {
        this.call_rate = call_rate;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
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

    /**
     * Setters replace a value with no check, so passing null here overwrites whatever the
     * constructor set.
     */
    public void setVerification(String verification) {
        this.verification = verification;
    }
}
