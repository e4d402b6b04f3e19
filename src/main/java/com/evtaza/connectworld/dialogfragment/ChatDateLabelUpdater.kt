package com.evtaza.connectworld.dialogfragment

import android.text.format.DateUtils
import com.milky.lite.R
import com.evtaza.connectworld.MilkyApplication
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Runnable for a worker thread. It reloads all statuses from the room DAO, gives each a day label,
 * disables past dates, then posts a refresh to the UI thread.
 */
class ChatDateLabelUpdater(@JvmField val adapter: ShareDialogFragment) : Runnable {
    override fun run() {
        if (adapter.shareItems.size > 0) adapter.shareItems.clear()
        adapter.shareItems.addAll((adapter.activity!!.application as MilkyApplication).roomDao!!.allStatuses)
        run {
            var i = 0
            val itemsSize = adapter.shareItems.size
            while (i < itemsSize) {
                // Dates are "dd/MM/yyyy" strings. An exact match with todayDate means today.
                if (adapter.todayDate!! == adapter.shareItems[i].date) {
                    adapter.shareItems[i].day = adapter.activity!!.getString(R.string.today)
                    adapter.shareItems[i].isEnable = true
                } else {
                    var dMrp = adapter.shareItems[i].date
                    val split = dMrp!!.split("/").toTypedArray()
                    val split1 = adapter.todayDate!!.split("/").toTypedArray()
                    val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                    try {
                        val mDate = sdf.parse(dMrp)
                        val timeInMilliseconds = mDate.time
                        // If the date plus 24 hours falls today, the date is yesterday. If the
                        // date minus 24 hours falls today, it is tomorrow.
                        if (DateUtils.isToday(timeInMilliseconds + 1000 * 60 * 60 * 24)) {
                            adapter.shareItems[i].isEnable = false
                            dMrp = adapter.activity!!.getString(R.string.yesterday)
                        } else if (DateUtils.isToday(timeInMilliseconds - 1000 * 60 * 60 * 24)) {
                            dMrp = adapter.activity!!.getString(R.string.Tomorrow)
                        } else if (split[2].toInt() == split1[2].toInt()) {
                            if (split[1].toInt() == split1[1].toInt()) {
                                if (split[0].toInt() < split1[0].toInt()) {
                                    adapter.shareItems[i].isEnable = false
                                }
                            } else if (split[1].toInt() < split1[1].toInt()) {
                                adapter.shareItems[i].isEnable = false
                            }
                        } else if (split[2].toInt() < split1[2].toInt()) {
                            adapter.shareItems[i].isEnable = false
                        }
                        // On a ParseException shareText keeps its previous value, and that value
                        // is still assigned to this item.
                        adapter.shareText = dMrp
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    adapter.shareItems[i].day = adapter.shareText
                }
                i++
            }
        }
        adapter.activity!!.runOnUiThread(AdapterRefreshRunnable(adapter))
    }
}
