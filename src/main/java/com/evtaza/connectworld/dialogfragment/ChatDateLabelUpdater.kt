/*
 * Rebuilds the share dialog's status list with day labels and enable flags. It works on a fresh
 * list read from the application's roomDao, then swaps that list into shareItems on the UI thread.
 * An item whose date string equals todayDate gets the today label and is enabled. Every other item
 * is parsed as dd/MM/yyyy, labelled yesterday, tomorrow or its own date, and disabled when its
 * date is earlier than today. todayDate and activity of the held ShareDialogFragment must be set
 * before run.
 */
package com.evtaza.connectworld.dialogfragment

import android.text.format.DateUtils
import com.milky.lite.R
import com.evtaza.connectworld.MilkyApplication
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class ChatDateLabelUpdater(@JvmField val adapter: ShareDialogFragment) : Runnable {
    override fun run() {
        val items = (adapter.activity!!.application as MilkyApplication).roomDao!!.allStatuses
        run {
            var i = 0
            val itemsSize = items.size
            while (i < itemsSize) {
                if (adapter.todayDate!! == items[i].date) {
                    items[i].day = adapter.activity!!.getString(R.string.today)
                    items[i].isEnable = true
                } else {
                    var dMrp = items[i].date
                    val split = dMrp!!.split("/").toTypedArray()
                    val todayParts = adapter.todayDate!!.split("/").toTypedArray()
                    val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                    try {
                        val mDate = sdf.parse(dMrp)
                        val timeInMilliseconds = mDate.time
                        // Adding one day in milliseconds (86,400,000) and asking DateUtils.isToday
                        // detects yesterday, and subtracting it detects tomorrow. Both checks use
                        // the device's time zone.
                        if (DateUtils.isToday(timeInMilliseconds + 1000 * 60 * 60 * 24)) {
                            items[i].isEnable = false
                            dMrp = adapter.activity!!.getString(R.string.yesterday)
                        } else if (DateUtils.isToday(timeInMilliseconds - 1000 * 60 * 60 * 24)) {
                            dMrp = adapter.activity!!.getString(R.string.Tomorrow)
                        } else if (split[2].toInt() == todayParts[2].toInt()) {
                            if (split[1].toInt() == todayParts[1].toInt()) {
                                if (split[0].toInt() < todayParts[0].toInt()) {
                                    items[i].isEnable = false
                                }
                            } else if (split[1].toInt() < todayParts[1].toInt()) {
                                items[i].isEnable = false
                            }
                        } else if (split[2].toInt() < todayParts[2].toInt()) {
                            items[i].isEnable = false
                        }
                        adapter.shareText = dMrp
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    items[i].day = adapter.shareText
                }
                i++
            }
        }
        adapter.activity!!.runOnUiThread {
            // Clearing first replaces the list instead of appending to it.
            if (adapter.shareItems.size > 0) adapter.shareItems.clear()
            adapter.shareItems.addAll(items)
            AdapterRefreshRunnable(adapter).run()
        }
    }
}
