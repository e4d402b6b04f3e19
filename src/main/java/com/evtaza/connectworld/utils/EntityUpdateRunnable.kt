/*
 * Writes one BlockEntity through the DAO's insertMessage, getting the shared AppDB and building it
 * only when no instance is stored yet.
 */
package com.evtaza.connectworld.utils

import androidx.room.Room
import com.facebook.FacebookSdk
import com.evtaza.connectworld.roomdb.db.AppDB
import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity

public class EntityUpdateRunnable(private val entity: BlockEntity) :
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
        // The entity is the object reference captured at construction, so any changes made to it
        // before run() executes are what get written.
        db.appDao().insertMessage(entity)
    }
}
