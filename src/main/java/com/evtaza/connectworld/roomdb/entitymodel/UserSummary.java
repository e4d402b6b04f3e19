/*
 * Pairs a user id with a user name, both read by Gson from the user_id and user_name JSON keys.
 */
package com.evtaza.connectworld.roomdb.entitymodel;

import com.google.gson.annotations.SerializedName;

public class UserSummary {
    @SerializedName("user_id")
    public String userId;

    @SerializedName("user_name")
    public String userName;

    public UserSummary(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }
}
