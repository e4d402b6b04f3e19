/*
 * Room entity for share_table, keyed by id, holding a day label, a date string and two boolean
 * flags.
 */
package com.evtaza.connectworld.roomdb.entitymodel

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "share_table")
data class ShareModel(@PrimaryKey
                      var id:Int,
                      var day:String,
                      val date:String,
                      var isShare:Boolean,
                      var isEnable:Boolean)
