package com.evtaza.connectworld.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of live/start: the id of the live session the server opened.
 */
public class StartLiveModel {
    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("live_id")
    private int live_id;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getLive_id() {
        return live_id;
    }
}
