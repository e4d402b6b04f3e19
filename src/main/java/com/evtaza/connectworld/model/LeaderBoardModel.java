/*
 * Holds one leaderboard user's profile, wallet and ranking values, all as strings, set through one
 * twenty-argument constructor and changed afterwards through setters. No method checks or converts
 * a value, so numeric fields such as diamond, bean, cards, level and rank are compared as text
 * unless callers parse them; string order puts "10" before "9".
 */
package com.evtaza.connectworld.model;

public class LeaderBoardModel {

    private String user_id;
    private String name;
    private String age;
    private String gender;
    private String email;
    private String profile_image;
    private String user_bio;
    private String call_rate;
    private String level_id;
    private String device_token;
    private String verification;
    private String diamond;
    private String bean;
    private String cards;
    private String location;
    private String language;
    private String energy;
    private String user_type;
    private String level;
    private String rank;


    /**
     * Parameter order differs from field order: diamond, cards and bean come first, email comes
     * before age, and rank is fifteenth. Since all twenty parameters are Strings, arguments passed
     * in field order compile but land in the wrong fields, for example user_id would be stored as
     * diamond.
     */
    public LeaderBoardModel(String diamond, String cards, String bean, String user_id, String name, String email, String age, String gender,
                            String user_bio, String call_rate, String profile_image, String verification, String level_id,
                            String device_token, String rank, String user_type, String language, String location, String energy, String level) {
        this.diamond = diamond;
        this.cards = cards;
        this.bean = bean;
        this.user_id = user_id;
        this.name = name;
        this.age = age;
        this.gender = gender;
        this.email = email;
        this.user_bio = user_bio;
        this.call_rate = call_rate;
        this.profile_image = profile_image;
        this.verification = verification;
        this.level_id = level_id;
        this.device_token = device_token;
        this.rank = rank;
        this.location = location;
        this.language = language;
        this.energy = energy;
        this.user_type = user_type;
        this.level = level;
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

    public String getCards() {
        return cards;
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


    public String getGender() {
        return gender;
    }


    public String getLanguage() {
        return language;
    }

    public String getLevel() {
        return level;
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

    public String getRank() {
        return rank;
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

    /**
     * Each setter replaces a single field with the value given, including null, without
     * validation.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }

    public void setCall_rate(String call_rate) {
        this.call_rate = call_rate;
    }

    public void setCards(String cards) {
        this.cards = cards;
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

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLevel(String level) {
        this.level = level;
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

    public void setRank(String rank) {
        this.rank = rank;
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



}
