package com.evtaza.connectworld.model;

import com.google.gson.annotations.SerializedName;

/**
 * A reply that only says whether the request worked.
 */
public class BasicResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
