/*
 * Final data holder with ten public fields: a betting user's id and name, a reward amount, room
 * and owner ids, an owner picture string, an identity int and two flags. Every field is public and
 * mutable, so the final getters and the setters for identity, isGo and isSingle are not the only
 * way in. toString lists all ten fields in declaration order and hands the last one to buildString
 * to close the parentheses.
 */
package com.evtaza.connectworld.gift.model;

public final class GlobalWinLuckyNumEntity {

    public long betUserId;

    public String betUserName;

    public long rewardRechargeEnergy;

    public long roomId;

    public long ownerId;

    public String ownerPic;

    public long yxRoomId;

    public int identity;

    public boolean isGo;

    public boolean isSingle;

    /**
     * Leaves every field at its Java default: 0, false or null.
     */
    public GlobalWinLuckyNumEntity() {
    }

    public GlobalWinLuckyNumEntity(long betUserId, String betUserName, long rewardRechargeEnergy, long roomId, long ownerId, String ownerPic, long yxRoomId, int identity, boolean isGo, boolean isSingle) {
        this.betUserId = betUserId;
        this.betUserName = betUserName;
        this.rewardRechargeEnergy = rewardRechargeEnergy;
        this.roomId = roomId;
        this.ownerId = ownerId;
        this.ownerPic = ownerPic;
        this.yxRoomId = yxRoomId;
        this.identity = identity;
        this.isGo = isGo;
        this.isSingle = isSingle;
    }

    // Appends the last value and suffix, then returns the built string
    public static String buildString(StringBuilder builder, boolean value, String suffix) {
        // Mutates the caller's builder, so the appended text stays in it after the call returns.
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public final long getBetUserId() {
        return this.betUserId;
    }

    public final String getBetUserName() {
        return this.betUserName;
    }

    public final long getRewardRechargeEnergy() {
        return this.rewardRechargeEnergy;
    }

    public final long getRoomId() {
        return this.roomId;
    }

    public final long getOwnerId() {
        return this.ownerId;
    }

    public final String getOwnerPic() {
        return this.ownerPic;
    }

    public final long getYxRoomId() {
        return this.yxRoomId;
    }

    public final int getIdentity() {
        return this.identity;
    }

    public final void setIdentity(int identity) {
        this.identity = identity;
    }

    public final boolean isGo() {
        return this.isGo;
    }

    public final void setGo(boolean isGo) {
        this.isGo = isGo;
    }

    public final boolean isSingle() {
        return this.isSingle;
    }

    public final void setSingle(boolean isSingle) {
        this.isSingle = isSingle;
    }

    @Override
    public String toString() {
        // For a default-constructed instance the result is GlobalWinLuckyNumEntity(betUserId=0,
        // betUserName=null, rewardRechargeEnergy=0, roomId=0, ownerId=0, ownerPic=null,
        // yxRoomId=0, identity=0, isGo=false, isSingle=false).
        StringBuilder builder = new StringBuilder("GlobalWinLuckyNumEntity(betUserId=");
        builder.append(this.betUserId);
        builder.append(", betUserName=");
        builder.append(this.betUserName);
        builder.append(", rewardRechargeEnergy=");
        builder.append(this.rewardRechargeEnergy);
        builder.append(", roomId=");
        builder.append(this.roomId);
        builder.append(", ownerId=");
        builder.append(this.ownerId);
        builder.append(", ownerPic=");
        builder.append(this.ownerPic);
        builder.append(", yxRoomId=");
        builder.append(this.yxRoomId);
        builder.append(", identity=");
        builder.append(this.identity);
        builder.append(", isGo=");
        builder.append(this.isGo);
        builder.append(", isSingle=");
        // The last field goes through buildString, which appends it and the closing parenthesis
        // and returns the finished string.
        return buildString(builder, this.isSingle, ")");
    }
}
