/*
 * Describes one participant in a co-host invite: id, picture, name and level, whether the entry is
 * the local user, and mute state. Each constructor fills a different subset of these fields.
 */
package com.evtaza.connectworld.model;

public class InviteCoHostModel {
    public String userID, userPic, userName,level;
    public boolean  isOwn = false, isHostMute = false;
    /**
     * Audio state is kept as text and starts as "unmute"; isHostMute is a separate boolean and is
     * not derived from it.
     */
    public String audioStatus = "unmute";

    /**
     * The boolean argument goes into isOwn; level stays null with this constructor.
     */
    public InviteCoHostModel(String userID, String userName, String userPic, boolean bool) {
        this.userID = userID;
        this.userName = userName;
        this.userPic = userPic;
        this.isOwn = bool;
    }
    /**
     * Sets level instead of isOwn, so isOwn stays false; parameter order is id, name, picture,
     * level.
     */
    public InviteCoHostModel(String userID, String userName, String userPic,String level) {
        this.userID = userID;
        this.userName = userName;
        this.userPic = userPic;
        this.level = level;
    }

}
