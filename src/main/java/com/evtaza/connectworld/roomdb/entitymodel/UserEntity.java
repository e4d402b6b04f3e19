package com.evtaza.connectworld.roomdb.entitymodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of follow_table: a user this account follows or has called, with the call time and the
 * diamonds spent on that user. userId (user_id) is the other user's id and is unique in the table.
 * toUserId, name, userImage and coins are the names some screens read for user_id, to_name,
 * to_image and spendDiamond; the DAO fills them with the same values when it reads a row.
 */
public class UserEntity implements Serializable {
    public int id;

    @SerializedName("from_user_id")
    public String fromUserId;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("from_name")
    public String fromName;

    @SerializedName("to_name")
    public String userName;

    @SerializedName("from_profile_pic")
    public String fromProfilePic;

    @SerializedName("to_image")
    public String profileImage;

    @SerializedName("pages")
    public int pages;

    /**
     * Stored as followorunfollow: true while this account follows the user.
     */
    @SerializedName("followorunfollow")
    public boolean followState;

    @SerializedName("call_duration")
    public String duration;

    @SerializedName("spend_diamond")
    public String diamonds;

    @SerializedName("user_type")
    public String userType;

    @SerializedName("status")
    public String status;

    public String toUserId;
    public String name;
    public String userImage;
    public String coins;

    /**
     * Not kept in follow_table; set only by code that has it.
     */
    public String age;

    public UserEntity() {
    }

    public UserEntity(String fromUserId, String userId, String fromName, String userName,
                      String fromProfilePic, String profileImage, int pages, boolean followState,
                      String duration, String diamonds, String userType, String status) {
        this.fromUserId = fromUserId;
        this.userId = userId;
        this.fromName = fromName;
        this.userName = userName;
        this.fromProfilePic = fromProfilePic;
        this.profileImage = profileImage;
        this.pages = pages;
        this.followState = followState;
        this.duration = duration;
        this.diamonds = diamonds;
        this.userType = userType;
        this.status = status;
        fillAliases();
    }

    /**
     * Copies the stored values into the alias fields the screens read.
     */
    public void fillAliases() {
        toUserId = userId;
        name = userName;
        userImage = profileImage;
        coins = diamonds;
    }
}
