/*
 * Deletes rows through the DAO's deleteMessages, using the key given at construction, and opens
 * the shared AppDB first if it has not been built yet.
 */
package com.evtaza.connectworld.utils

import androidx.room.Room
import com.facebook.FacebookSdk
import com.evtaza.connectworld.roomdb.db.AppDB

public class DaoKeyRunnable(
    private val key: String
) :
    Runnable {

    override fun run() {
        val context = FacebookSdk.getApplicationContext()
        // shared database instance, created once
        val db = AppDB.dbinstance ?: synchronized(context) {
            // allowMainThreadQueries stops Room from throwing when this runs on the main thread.
            AppDB.dbinstance ?: Room.databaseBuilder(context.applicationContext, AppDB::class.java, "milkyop")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
                .also { AppDB.dbinstance = it }
        }
        db.appDao().deleteMessages(key)
    }
}
