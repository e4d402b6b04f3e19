/*
 * Holds one invite candidate's profile values as strings, plus a pk_id that is filled in
 * separately from construction. Every accessor reads or writes a single field, and the only
 * constructor sets twelve of the thirteen fields.
 */
package com.evtaza.connectworld.model;

public class PkInviteModel {
    private String user_id;
    /**
     * Not a constructor parameter, so it is null until setPk_id runs; callers that need it must
     * set it after building the object.
     */
    private String pk_id;
    private String name;
    private String profile_image;
    private String age;
    private String user_type;
    private String level;
    /**
     * Stored as a String, so callers must parse it before any arithmetic.
     */
    private String call_rate;
    /**
     * Held as free text; nothing here restricts it to particular values.
     */
    private String status;
    private String device_token;
    private String location;
    private String energy;
    private String language;

    /**
     * Parameters follow a different order from the field declarations: age comes third, and
     * language, location and energy come before call_rate, level, status and user_type. Because
     * all twelve are Strings, a misplaced argument still compiles and lands in the wrong field,
     * for example passing level where call_rate is expected.
     */
    public PkInviteModel(String user_id, String name, String age, String profile_image, String device_token, String language, String location, String energy, String call_rate, String level, String status, String user_type) {
        this.user_id = user_id;
        this.name = name;
        this.age = age;
        this.profile_image = profile_image;
        this.device_token = device_token;
        this.language = language;
        this.location = location;
        this.energy = energy;
        this.call_rate = call_rate;
        this.level = level;
        this.status = status;
        this.user_type = user_type;
    }

    public String getAge() {
        return age;
    }

    public String getCall_rate() {
        return call_rate;
    }

    public String getDevice_token() {
        return device_token;
    }

    public String getEnergy() {
        return energy;
    }

    public String getLanguage() {
        return language;
    }

    public String getLevel() {
        return level;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getPk_id() {
        return pk_id;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getStatus() {
        return status;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCall_rate(String call_rate) {
        this.call_rate = call_rate;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
