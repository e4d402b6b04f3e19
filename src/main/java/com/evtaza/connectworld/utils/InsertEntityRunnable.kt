/*
 * Passes one UserEntity to the DAO's updateContact, using the shared AppDB and creating it under a
 * lock on first use.
 */
package com.evtaza.connectworld.utils

import androidx.room.Room
import com.facebook.FacebookSdk
import com.evtaza.connectworld.roomdb.db.AppDB
import com.evtaza.connectworld.roomdb.entitymodel.UserEntity

public class InsertEntityRunnable(private val entity: UserEntity) :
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
        // The entity is passed unchanged, and the DAO decides what updateContact matches it on.
        db.appDao().updateContact(entity)
    }
}
