package com.evtaza.connectworld.luckynumber.entity;

/**
 * A player's result for one round, written by the game server under the result node keyed by
 * user id: the room the bet was placed in, whether the win is shared to the room ("0" = no) and
 * the total won.
 */
public class LuckyResultEntity {
    public String room_id;
    public String room_share;
    public String totalwon;

    public LuckyResultEntity() {
    }
}
