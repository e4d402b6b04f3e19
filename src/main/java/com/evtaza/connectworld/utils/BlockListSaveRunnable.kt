/*
 * Saves the item list carried by a Utils.GetBlockListAsync into Room through insertMessages when
 * run, first getting the shared AppDB.
 */
package com.evtaza.connectworld.utils

import androidx.room.Room
import com.facebook.FacebookSdk
import com.evtaza.connectworld.roomdb.db.AppDB

public class BlockListSaveRunnable(private val task: Utils.GetBlockListAsync) :
    Runnable {

    override fun run() {
        val context = FacebookSdk.getApplicationContext()
        // shared database instance, created once
        val db = AppDB.dbinstance ?: synchronized(context) {
            // The instance is checked again under the lock so that a thread which waited reuses
            // the database another thread just built instead of building a second one.
            AppDB.dbinstance ?: Room.databaseBuilder(context.applicationContext, AppDB::class.java, "milkyop")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
                .also { AppDB.dbinstance = it }
        }
        db.appDao().insertMessages(task.items)
    }
}
