/*
 * Holds one menu item together with a user's name, profile string, invite user id and long time
 * value. The outer object wraps a single MenusDetails, whose id, title, description, diamond,
 * status and duration are all strings, so callers must parse any numeric ones. Both classes are
 * mutable and store values exactly as set.
 */
package com.evtaza.connectworld.model;

public class RealTimeMenusUserModel {

    /**
     * Null until setMenu runs; check it before reading through getMenu.
     */
    private MenusDetails menu;
    private String invitelog_userid;
    private String profile;
    private String name;
    /**
     * Primitive long, so it reads 0 when never set.
     */
    private long time;
    /**
     * Boxed and starting at false; passing null to setUtc_time makes the getter return null, which
     * fails if a caller unboxes it.
     */
    private Boolean utc_time=false;

    public MenusDetails getMenu() {
        return menu;
    }

    public void setMenu(MenusDetails menu) {
        this.menu = menu;
    }

    public String getInvitelog_userid() {
        return invitelog_userid;
    }

    public void setInvitelog_userid(String invitelog_userid) {
        this.invitelog_userid = invitelog_userid;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Boolean getUtc_time() {
        return utc_time;
    }

    public void setUtc_time(Boolean utc_time) {
        this.utc_time = utc_time;
    }

    /**
     * Static nested, so it can be created on its own and attached with setMenu.
     */
    public static class MenusDetails {

        private String menu_id;
        private String menu_title;
        private String menu_description;
        private String diamond;
        private String status;
        /**
         * A String like diamond; converting it to a number is left to callers.
         */
        private String duration;

        public String getMenu_id() {
            return menu_id;
        }

        public void setMenu_id(String menu_id) {
            this.menu_id = menu_id;
        }

        public String getMenu_title() {
            return menu_title;
        }

        public void setMenu_title(String menu_title) {
            this.menu_title = menu_title;
        }

        public String getMenu_description() {
            return menu_description;
        }

        public void setMenu_description(String menu_description) {
            this.menu_description = menu_description;
        }

        public String getDiamond() {
            return diamond;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
