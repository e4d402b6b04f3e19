package com.evtaza.connectworld.roomdb.dao;

import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;

import java.util.List;

/**
 * Block lookups on block_list_table for one user.
 */
public interface BlockDao {
    /**
     * True when any block row names the user, as blocker or as blocked.
     */
    boolean isBlocked(String userId);

    /**
     * The block rows naming the user: one per direction, so two rows mean both sides blocked.
     */
    List<BlockEntity> getBlockList(String userId);
}
