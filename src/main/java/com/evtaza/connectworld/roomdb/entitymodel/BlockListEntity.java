package com.evtaza.connectworld.roomdb.entitymodel;

/**
 * A block_list_table row built from a block push message (from user, to user, is_block_by_me).
 */
public class BlockListEntity extends BlockEntity {
    public BlockListEntity() {
    }

    public BlockListEntity(String fromUserId, String toUserId, String isBlockByMe) {
        super(fromUserId, toUserId, isBlockByMe);
    }
}
