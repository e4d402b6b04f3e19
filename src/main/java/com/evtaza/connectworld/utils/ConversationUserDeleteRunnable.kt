/*
 * Runs appDao().deleteUser(key) on whatever thread executes it, first building and storing the
 * shared AppDB instance when none exists yet.
 */
package com.evtaza.connectworld.utils

import androidx.room.Room
import com.facebook.FacebookSdk
import com.evtaza.connectworld.roomdb.db.AppDB

public class ConversationUserDeleteRunnable(
    private val key: String
) :
    Runnable {

    override fun run() {
        val context = FacebookSdk.getApplicationContext()
        // shared database instance, created once
        val db = AppDB.dbinstance ?: synchronized(context) {
            // Checked again inside the lock, so a run that waited behind another does not build a
            // second instance.
            AppDB.dbinstance ?: Room.databaseBuilder(context.applicationContext, AppDB::class.java, "milkyop")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
                .also { AppDB.dbinstance = it }
        }
        db.appDao().deleteUser(key)
    }
}
