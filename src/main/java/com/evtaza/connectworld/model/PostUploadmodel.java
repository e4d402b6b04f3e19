package com.evtaza.connectworld.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the post and story upload endpoints.
 */
public class PostUploadmodel {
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
