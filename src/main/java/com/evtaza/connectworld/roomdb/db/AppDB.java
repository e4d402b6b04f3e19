/*
 * Holds one process-wide Room database and hands out its DAOs: getInstance and its two aliases
 * build it lazily under double-checked locking, and blockDao lazily creates one BlockDaoImpl per
 * database. The no-argument getInstance and setInstance read and replace the shared reference
 * directly, so it must be built or set before a caller relies on it.
 */
package com.evtaza.connectworld.roomdb.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.evtaza.connectworld.roomdb.dao.BlockDao;
import com.evtaza.connectworld.roomdb.dao.BlockDaoImpl;
import com.evtaza.connectworld.roomdb.dao.ChatDao;

public abstract class AppDB extends RoomDatabase {
    public static volatile AppDB dbinstance;

    private volatile BlockDao blockDao;

    public abstract ChatDao getChatDao();

    /**
     * The shared "milkyop" database, built on first use. Main-thread queries are allowed and a
     * schema change without migration recreates the tables, as every caller builds it that way.
     */
    public static AppDB getInstance(Context context) {
        AppDB db = dbinstance;
        if (db == null) {
            synchronized (AppDB.class) {
                // Read again under the lock, since another thread may have built the database
                // between the first check and entering the block; without this two databases could
                // be built.
                db = dbinstance;
                if (db == null) {
                    // The application context keeps the long-lived database from holding on to an
                    // Activity.
                    db = Room.databaseBuilder(context.getApplicationContext(), AppDB.class, "milkyop")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                    dbinstance = db;
                }
            }
        }
        return db;
    }

    public static AppDB getAppDatabase(Context context) {
        return getInstance(context);
    }

    public static AppDB getAppDBInstance(Context context) {
        return getInstance(context);
    }

    /**
     * The shared instance, or null before one is built or set.
     */
    public static AppDB getInstance() {
        return dbinstance;
    }

    public static void setInstance(AppDB db) {
        dbinstance = db;
    }

    public ChatDao chatDao() {
        return getChatDao();
    }

    public ChatDao appDao() {
        return getChatDao();
    }

    public BlockDao blockDao() {
        BlockDao dao = blockDao;
        if (dao == null) {
            synchronized (this) {
                dao = blockDao;
                if (dao == null) {
                    dao = new BlockDaoImpl(this);
                    blockDao = dao;
                }
            }
        }
        return dao;
    }
}
