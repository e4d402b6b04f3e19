package com.evtaza.connectworld.gift.model;

/**
 * What the in-room lucky-win view shows: the winner's picture and level, the gift and the
 * diamonds won.
 */
public class LuckyWinEntity {
    public final String fromUserPic;
    public final String giftUrl;
    public final String giftName;
    public final String winEnergy;
    public final String fromVLevel;

    public LuckyWinEntity(String fromUserPic, String giftUrl, String giftName, String winEnergy, String fromVLevel) {
        this.fromUserPic = fromUserPic;
        this.giftUrl = giftUrl;
        this.giftName = giftName;
        this.winEnergy = winEnergy;
        this.fromVLevel = fromVLevel;
    }
}
