/*
 * A plain bean with a public no-argument constructor and paired getters and setters, so a
 * reflecting client can create it and fill each field. Every value, diamond counts included, is a
 * string.
 */
package com.evtaza.connectworld.model;

/**
 * One premium user node of the realtime database (a user who bought diamonds).
 */
public class RealtimePremiumModel {
    private String user_id;
    private String name;
    private String image;
    private String level;
    private String user_type;
    /**
     * available_diamonds and purchased_diamonds stay text, must be parsed before any sum or
     * comparison, and are null when the node lacks them.
     */
    private String available_diamonds;
    private String purchased_diamonds;

    /**
     * Needed so the client can create an empty instance before setting its fields.
     */
    public RealtimePremiumModel() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getAvailable_diamonds() {
        return available_diamonds;
    }

    public void setAvailable_diamonds(String available_diamonds) {
        this.available_diamonds = available_diamonds;
    }

    public String getPurchased_diamonds() {
        return purchased_diamonds;
    }

    public void setPurchased_diamonds(String purchased_diamonds) {
        this.purchased_diamonds = purchased_diamonds;
    }
}
