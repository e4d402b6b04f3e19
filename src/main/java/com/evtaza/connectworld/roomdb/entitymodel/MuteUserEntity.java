package com.evtaza.connectworld.roomdb.entitymodel;

/**
 * A mute_list row built from a mute push message: the muted user's id and name.
 */
public class MuteUserEntity extends UserSummary {
    public MuteUserEntity(String userId, String userName) {
        super(userId, userName);
    }
}
