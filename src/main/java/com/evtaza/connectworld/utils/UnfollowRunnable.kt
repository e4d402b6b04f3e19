/*
 * When run, calls the DAO's clearMessages with the userId from a Utils.UnFollowUserAsync, getting
 * the shared AppDB and building it on first use.
 */
package com.evtaza.connectworld.utils

import androidx.room.Room
import com.facebook.FacebookSdk
import com.evtaza.connectworld.roomdb.db.AppDB

public class UnfollowRunnable(private val task: Utils.UnFollowUserAsync) :
    Runnable {

    override fun run() {
        val context = FacebookSdk.getApplicationContext()
        // shared database instance, created once
        val db = AppDB.dbinstance ?: synchronized(context) {
            AppDB.dbinstance ?: Room.databaseBuilder(context.applicationContext, AppDB::class.java, "milkyop")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
                .also { AppDB.dbinstance = it }
        }
        // Only task.userId is read from the task, and it is read at run time rather than at
        // construction.
        db.appDao().clearMessages(task.userId)
    }
}
