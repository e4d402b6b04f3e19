package com.evtaza.connectworld.model;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the CallerChat table: a user id with an auto-generated row id.
 */
public class CallerChat {
    public int id;

    @SerializedName("user_id")
    public String userId;

    public CallerChat() {
    }

    public CallerChat(String userId) {
        this.userId = userId;
    }
}
