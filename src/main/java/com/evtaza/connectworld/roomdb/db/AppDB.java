package com.evtaza.connectworld.roomdb.db;

import androidx.room.RoomDatabase;

import com.evtaza.connectworld.roomdb.dao.ChatDao;

import kotlin.f;

@f
public abstract class AppDB extends RoomDatabase {
    /**
     * Volatile so a value set on one thread is seen by others.
     */
    public static volatile AppDB instance;

    public abstract ChatDao getChatDao();
}
