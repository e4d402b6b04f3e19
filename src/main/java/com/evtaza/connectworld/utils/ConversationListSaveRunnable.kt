/*
 * Saves the item list carried by a Utils.GetConversationListAsync into Room through insertUsers
 * when run, using the shared AppDB and building it on first use.
 */
package com.evtaza.connectworld.utils

import androidx.room.Room
import com.facebook.FacebookSdk
import com.evtaza.connectworld.roomdb.db.AppDB

public class ConversationListSaveRunnable(private val task: Utils.GetConversationListAsync) :
    Runnable {

    override fun run() {
        val context = FacebookSdk.getApplicationContext()
        // shared database instance, created once
        val db = AppDB.dbinstance ?: synchronized(context) {
            // When the stored schema version has no migration path, Room drops and recreates the
            // tables, and the stored rows are lost.
            AppDB.dbinstance ?: Room.databaseBuilder(context.applicationContext, AppDB::class.java, "milkyop")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
                .also { AppDB.dbinstance = it }
        }
        db.appDao().insertUsers(task.items)
    }
}
