/*
 * Inserts a UserSummary only when the DAO reports no existing row for the given key, and marks
 * AppConstants.dbUpdated on every run.
 */
package com.evtaza.connectworld.utils

import androidx.room.Room
import com.facebook.FacebookSdk
import com.evtaza.connectworld.AppConstants
import com.evtaza.connectworld.roomdb.db.AppDB
import com.evtaza.connectworld.roomdb.entitymodel.UserSummary

public class InsertIfAbsentRunnable(
    private val key: String,
    private val entity: UserSummary
) :
    Runnable {

    override fun run() {
        // The flag is set before any database work, so it becomes true even when the row already
        // exists or the lookup throws.
        AppConstants.dbUpdated = true
        val context = FacebookSdk.getApplicationContext()
        // shared database instance, created once
        val db = AppDB.dbinstance ?: synchronized(context) {
            AppDB.dbinstance ?: Room.databaseBuilder(context.applicationContext, AppDB::class.java, "milkyop")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
                .also { AppDB.dbinstance = it }
        }
        val dao = db.appDao()
        if (!dao.exists(key)) {
            dao.insertSummary(entity)
        }
    }
}
