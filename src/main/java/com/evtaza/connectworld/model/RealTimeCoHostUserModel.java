/*
 * Holds a user's name, profile string, invite user id and a long time value, along with a boxed
 * utc_time flag.
 */
package com.evtaza.connectworld.model;

public class RealTimeCoHostUserModel {
    private long time;
    private String invitelog_userid;
    private String profile;
    private String name;
    /**
     * Boxed and initialized to false, but setUtc_time(null) makes getUtc_time return null, which
     * throws when a caller unboxes it.
     */
    private Boolean utc_time=false;

    public String getInvitelog_userid() {
        return invitelog_userid;
    }

    public String getName() {
        return name;
    }

    public String getProfile() {
        return profile;
    }

    public long getTime() {
        return time;
    }

    public Boolean getUtc_time() {
        return utc_time;
    }

    public void setInvitelog_userid(String invitelog_userid) {
        this.invitelog_userid = invitelog_userid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUtc_time(Boolean utc_time) {
        this.utc_time = utc_time;
    }
}
