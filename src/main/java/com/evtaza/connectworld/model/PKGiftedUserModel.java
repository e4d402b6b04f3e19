/*
 * Holds one user's gift tally as a plain mutable record: a numeric user id, a name, an optional
 * image, an int gift total and an int type.
 */
package com.evtaza.connectworld.model;

public class PKGiftedUserModel {
    /**
     * An int, so totals above Integer.MAX_VALUE wrap around to negative; callers that add to it
     * through setTotalGift must keep sums in range.
     */
    private int totalGift;
    private long userID;
    private String userName;
    private String userImage;
    private int type;


    public PKGiftedUserModel() {
    }

    /**
     * Leaves userImage null and type 0; use the five-argument constructor or the setters when
     * those values are needed.
     */
    public PKGiftedUserModel(long userID, String userName, int totalGift) {
        this.userID = userID;
        this.userName = userName;
        this.totalGift = totalGift;
    }

    public PKGiftedUserModel(long userID, String userName, String userImage, int totalGift, int type) {
        this.userID = userID;
        this.userName = userName;
        this.userImage = userImage;
        this.totalGift = totalGift;
        this.type = type;
    }

    public int getTotalGift() {
        return totalGift;
    }

    public int getType() {
        return type;
    }

    public long getUserID() {
        return userID;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setTotalGift(int totalGift) {
        this.totalGift = totalGift;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
