/*
 * One follower entry whose three @SerializedName fields map the JSON keys user_id, from_name and
 * from_image onto camel-case fields, plus a local follow flag.
 */
package com.evtaza.connectworld.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowerListModel {


    @SerializedName("user_id")
    @Expose
    public String userId;

    @SerializedName("from_name")
    @Expose
    public String fromName;

    /**
     * Starts as an empty string, so a response without from_image leaves "" rather than null.
     */
    @SerializedName("from_image")
    @Expose
    public String fromImage = "";

    public boolean followOrUnfollow = false;

    public String getFromImage() {
        return fromImage;
    }

    public String getFromName() {
        return fromName;
    }

    public String getUserId() {
        return userId;
    }

    public void setFromImage(String fromImage) {
        this.fromImage = fromImage;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
