/*
 * Gson fills the private fields from the JSON keys named in the SerializedName annotations.
 * Renaming a field keeps the mapping, but editing an annotation changes which key is read. The
 * getters and setters pass values through unchanged.
 */
package com.evtaza.connectworld.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the agent verify endpoints: whether the agent id is valid, whether the user is already
 * bound to an agent, and the agent's profile.
 */
public class AgentBindDetailModel {
    /**
     * A reply without a status key leaves the default false, so it reads as not valid.
     */
    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    /**
     * Also false when the key is absent, so such a reply reads as not bound.
     */
    @SerializedName("agent_bind")
    private boolean agent_bind;

    @SerializedName("agent_id")
    private String agent_id;

    @SerializedName("name")
    private String name;

    @SerializedName("bio")
    private String bio;

    @SerializedName("profile_image")
    private String profile_image;

    /**
     * Kept exactly as the server sends it; nothing here checks its form.
     */
    @SerializedName("agent_complete_url")
    private String agent_complete_url;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isAgent_bind() {
        return agent_bind;
    }

    public void setAgent_bind(boolean agent_bind) {
        this.agent_bind = agent_bind;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public String getAgent_complete_url() {
        return agent_complete_url;
    }

    public void setAgent_complete_url(String agent_complete_url) {
        this.agent_complete_url = agent_complete_url;
    }
}
