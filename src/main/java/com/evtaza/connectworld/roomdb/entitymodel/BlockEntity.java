package com.evtaza.connectworld.roomdb.entitymodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of block_list_table: fromUserId blocked toUserId. blockType is the is_block_by_me value
 * ("1" or "0") the server and the push message send with the row.
 */
public class BlockEntity implements Serializable {
    public int id;

    @SerializedName("from_user_id")
    public String fromUserId;

    @SerializedName("to_user_id")
    public String toUserId;

    @SerializedName("is_block_by_me")
    public String blockType;

    /**
     * The same is_block_by_me value, under the name the call request screen reads.
     */
    public String state;

    public BlockEntity() {
    }

    public BlockEntity(String fromUserId, String toUserId, String blockType) {
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.blockType = blockType;
        this.state = blockType;
    }

    /**
     * The same is_block_by_me value, for Kotlin code that reads it as status.
     */
    public String getStatus() {
        return blockType != null ? blockType : state;
    }
}
