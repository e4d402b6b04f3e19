/*
 * Thread that closes the app database and only afterwards calls Utils.purgeLocalRecords, so the
 * purge always follows the close.
 */
package com.evtaza.connectworld.utils;

import com.evtaza.connectworld.roomdb.db.AppDB;

public class DbCloseThread extends Thread {
    public final AppDB database;
    public DbCloseThread(AppDB database) {
        this.database = database;
    }
    @Override
    public void run() {
        database.close();
        Utils.purgeLocalRecords();
    }
}
