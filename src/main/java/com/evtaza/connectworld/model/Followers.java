/*
 * Wraps a follower list: the JSON boolean "status" goes into statusMessage and the "follower"
 * array into a list of FollowerListModel.
 */
package com.evtaza.connectworld.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Followers implements Serializable {
    @SerializedName("status")
    @Expose
    public boolean statusMessage;

    /**
     * Starts as an empty list, so an absent "follower" key gives an empty list rather than null.
     */
    @SerializedName("follower")
    @Expose
    public ArrayList<FollowerListModel> followerListModels = new ArrayList<>();

}
