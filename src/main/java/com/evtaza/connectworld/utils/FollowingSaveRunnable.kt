/*
 * When run, stores the item list of a Utils.GetFollowingAsync through insertContacts, then records
 * the size of that list under the "following" key in task.prefs.
 */
package com.evtaza.connectworld.utils

import androidx.room.Room
import com.facebook.FacebookSdk
import com.evtaza.connectworld.roomdb.db.AppDB

public class FollowingSaveRunnable(private val task: Utils.GetFollowingAsync) :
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
        db.appDao().insertContacts(task.items)
        // The count is stored as text, so 12 items give "12". It is written only after
        // insertContacts returns without throwing.
        task.prefs.put("following", "" + task.items.size.toString())
    }
}
