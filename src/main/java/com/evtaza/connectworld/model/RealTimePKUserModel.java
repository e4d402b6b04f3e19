/*
 * Holds a PK entry: a PK id, a long time value, an invite user id, a name, a profile string, a
 * streak count and two flags. Accessors store and return fields directly.
 */
package com.evtaza.connectworld.model;

public class RealTimePKUserModel {
    private String pk_id;
    private long pk_time;
    private String invitelog_userid;
    private String profile;
    private String name;
    /**
     * Starts at 0; nothing here bounds it or keeps it non-negative.
     */
    private int own_streak_count;
    /**
     * Primitive, so it is false by default anyway and can never be null.
     */
    private boolean pk_is_one_more=false;

    /**
     * Boxed, unlike pk_is_one_more, so setUtc_time(null) is accepted, and unboxing the getter's
     * result then throws.
     */
    private Boolean utc_time=false;

    public String getInvitelog_userid() {
        return invitelog_userid;
    }

    public String getName() {
        return name;
    }

    public int getOwn_streak_count() {
        return own_streak_count;
    }

    public String getPk_id() {
        return pk_id;
    }

    public long getPk_time() {
        return pk_time;
    }

    public String getProfile() {
        return profile;
    }

    public Boolean getUtc_time() {
        return utc_time;
    }

    public boolean isPk_is_one_more() {
        return pk_is_one_more;
    }

    public void setInvitelog_userid(String invitelog_userid) {
        this.invitelog_userid = invitelog_userid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwn_streak_count(int own_streak_count) {
        this.own_streak_count = own_streak_count;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public void setPk_is_one_more(boolean pk_is_one_more) {
        this.pk_is_one_more = pk_is_one_more;
    }

    public void setPk_time(long pk_time) {
        this.pk_time = pk_time;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setUtc_time(Boolean utc_time) {
        this.utc_time = utc_time;
    }
}
