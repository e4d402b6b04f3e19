package com.evtaza.connectworld.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evtaza.connectworld.roomdb.db.AppDB;

/**
 * Empties every table of the local database on its own thread (Room refuses to clear tables on
 * the main thread), as when a user is signed out. A null database is left alone.
 */
public class ClearDatabaseThread extends Thread {
    public final AppDB database;

    public ClearDatabaseThread(AppDB database) {
        super("clear-database");
        this.database = database;
    }

    @Override
    public void run() {
        if (database == null) {
            return;
        }
        try {
            database.getChatDao().clearAll();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
