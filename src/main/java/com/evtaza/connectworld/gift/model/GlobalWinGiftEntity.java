/*
 * Holds one lucky-gift win as the database hands it over. GlobalWinNotifyManager queues it, and
 * GlobalWinLayout takes the winner's name or id, picture, diamonds won, gift name and isGo from it
 * to fill the banner.
 */
package com.evtaza.connectworld.gift.model;

/**
 * A lucky-gift win broadcast to every room through the lucky-coin node: the winner, the gift, the
 * receiving host and the diamonds won. isGo marks a win in another room, which the banner offers
 * to jump to. Public fields and a no-argument constructor so the realtime database maps it.
 */
public class GlobalWinGiftEntity {
    /**
     * The winner's numeric id; GlobalWinLayout shows it in place of the name when fromName is
     * null.
     */
    public long fromUsedrID;
    public String fromName;
    public int fromUserSex;
    public String fromUserPic;
    public String fromVLevel;
    public int giftCount;
    public String giftName;
    public String giftDesc;
    public String giftUrl;
    /**
     * Kept as text here, unlike the numeric giftId of Gift.
     */
    public String giftId;
    public long toUserId;
    public String toName;
    public int toUserSex;
    public String toUserPic;
    public String toVLevel;
    /**
     * Diamonds won, shown as a plain number in the banner text.
     */
    public long winEnergy;
    public long roomId;
    public String liveId;
    public boolean isLive;
    public String iconType;
    public String hostAge;
    public String hostLanguage;
    public String hostLocation;
    public String roomType;
    /**
     * When true, GlobalWinLayout shows its "Go" mark; otherwise the mark is hidden.
     */
    public boolean isGo;

    public GlobalWinGiftEntity() {
    }

    /**
     * Sets all 25 fields in declaration order, so callers must pass them by position in exactly
     * that order.
     */
    public GlobalWinGiftEntity(long fromUsedrID, String fromName, int fromUserSex, String fromUserPic, String fromVLevel,
                               int giftCount, String giftName, String giftDesc, String giftUrl, String giftId,
                               long toUserId, String toName, int toUserSex, String toUserPic, String toVLevel,
                               long winEnergy, long roomId, String liveId, boolean isLive, String iconType,
                               String hostAge, String hostLanguage, String hostLocation, String roomType, boolean isGo) {
        this.fromUsedrID = fromUsedrID;
        this.fromName = fromName;
        this.fromUserSex = fromUserSex;
        this.fromUserPic = fromUserPic;
        this.fromVLevel = fromVLevel;
        this.giftCount = giftCount;
        this.giftName = giftName;
        this.giftDesc = giftDesc;
        this.giftUrl = giftUrl;
        this.giftId = giftId;
        this.toUserId = toUserId;
        this.toName = toName;
        this.toUserSex = toUserSex;
        this.toUserPic = toUserPic;
        this.toVLevel = toVLevel;
        this.winEnergy = winEnergy;
        this.roomId = roomId;
        this.liveId = liveId;
        this.isLive = isLive;
        this.iconType = iconType;
        this.hostAge = hostAge;
        this.hostLanguage = hostLanguage;
        this.hostLocation = hostLocation;
        this.roomType = roomType;
        this.isGo = isGo;
    }

    public String getGiftName() {
        return giftName;
    }

    public long getRoomId() {
        return roomId;
    }

    /**
     * GlobalWinLayout.show reads this through the getter, together with getGiftName and
     * getFromUserPic.
     */
    public long getWinEnergy() {
        return winEnergy;
    }

    public String getFromUserPic() {
        return fromUserPic;
    }

    public String getGiftUrl() {
        return giftUrl;
    }
}
