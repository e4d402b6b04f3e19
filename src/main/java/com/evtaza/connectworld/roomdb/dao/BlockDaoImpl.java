package com.evtaza.connectworld.roomdb.dao;

import androidx.room.RoomDatabase;

import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;

import java.util.List;

/**
 * BlockDao over the block_list_table of the given database; it runs the same queries as the
 * block methods of ConnectWorldDaoImpl.
 */
public final class BlockDaoImpl implements BlockDao {
    private final RoomDatabase db;

    public BlockDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public boolean isBlocked(String userId) {
        return ConnectWorldDaoImpl.isBlocked(db, userId);
    }

    @Override
    public List<BlockEntity> getBlockList(String userId) {
        return ConnectWorldDaoImpl.blocksOf(db, userId);
    }
}
