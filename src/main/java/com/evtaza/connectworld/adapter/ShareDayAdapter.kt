/*
 * Binds a list of ShareModel records into rows of item_share_layout, each showing a day label, a
 * share button and a status text. For each row, onBindViewHolder formats the current date as
 * dd/MM/yyyy, reads the stored last_card_date preference, and compares the day, month and year
 * parts of today, the item's date and that stored date. From that it shows either the share
 * button, the original collected label, a centred "-" or "Expired". It also sets the global
 * AppConstants.isGuestFlag when a row's day label matches the today, yesterday or tomorrow string,
 * and later binds read that flag. Item dates need at least three slash-separated numeric parts and
 * a stored date at least two, or indexing and toInt throw.
 */
package com.evtaza.connectworld.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.milky.lite.R
import com.evtaza.connectworld.AppConstants
import com.evtaza.connectworld.AppPreferences
import com.evtaza.connectworld.roomdb.entitymodel.ShareModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Holds the list it was given as a read-only List, and every holder it creates is a
 * ShareViewHolder, which the cast in onBindViewHolder relies on.
 */
class ShareDayAdapter(
    private val items: List<ShareModel>,
    private val context: Context,
    val clickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
    }

    /**
     * Overwritten on every bind with the current date, so it reflects the most recent bind rather
     * than the moment the adapter was built.
     */
    var today: String = ""
    /**
     * Looked up once when the adapter is built; onBindViewHolder dereferences it with !!, so a
     * null result would throw on the first bind.
     */
    var prefs: AppPreferences? = AppPreferences.getInstance(context)

    class ShareViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dayText: androidx.appcompat.widget.AppCompatTextView = view.findViewById(R.id.tv_day)
        val shareButton: androidx.appcompat.widget.AppCompatTextView = view.findViewById(R.id.btn_share)
        val collectedText: androidx.appcompat.widget.AppCompatTextView = view.findViewById(R.id.tv_collected)
        // Captured from the freshly inflated layout before any bind changes it, so a recycled row
        // that was set to "-" or "Expired" can get its original label and gravity back.
        val collectedLabel: CharSequence = collectedText.text
        val collectedGravity: Int = collectedText.gravity
        val increment : androidx.appcompat.widget.AppCompatTextView = view.findViewById(R.id.tv_increment)
    }

    /**
     * Inflates without attaching to parent, leaving RecyclerView to add the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_share_layout, parent, false)
        return ShareViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ShareViewHolder
        val item = items[position]

        viewHolder.dayText.text = item.day


        val getCurrentDateTime = Calendar.getInstance().getTime()
        // Formatting as dd/MM/yyyy puts the day at index 0, the month at 1 and the year at 2 after
        // the split below.
        val df = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
        today = df.format(getCurrentDateTime)

        // The stored value is compared against "default", "null" and "" below; those three and
        // null are all treated as having no stored date.
        val lastCardDate = prefs!!.getStringValue("last_card_date")
        // Each date splits into day, month and year parts
        val modelDate: Array<String> = today.split("/").toTypedArray()

        // Read with the same index layout as today, so the item date must be written day first,
        // then month, then year.
        val listDate: Array<String> = item.date.split("/").toTypedArray()

        val lastDate = lastCardDate.split("/").toTypedArray()

        Log.e("Current Day", modelDate.toString())
        Log.e("List Day", listDate.toString())

        // The flag is only set to true here, never back to false, so once any bound row carries
        // one of these labels, every later bind sees it set.
        if (item.day == context.resources.getString(R.string.today) ||
            item.day == context.resources.getString(R.string.yesterday) ||
            item.day == context.resources.getString(R.string.Tomorrow)) {
            AppConstants.isGuestFlag = true
        }

        // Enabled state and tint are set on both branches, so a recycled button never keeps the
        // previous row's look.
        if (item.isEnable) {
            viewHolder.shareButton.isEnabled = true
            viewHolder.shareButton.setBackgroundTintList(ColorStateList.valueOf(context.resources.getColor(R.color.dark_blue)))
        } else {
            viewHolder.shareButton.isEnabled = false
            viewHolder.shareButton.setBackgroundTintList(ColorStateList.valueOf(context.resources.getColor(R.color.light_gray)))
        }

        // Shared rows restore the captured label and gravity, since an earlier bind of this holder
        // may have replaced them.
        if (item.isShare) {
            viewHolder.collectedText.text = viewHolder.collectedLabel
            viewHolder.collectedText.gravity = viewHolder.collectedGravity
            viewHolder.collectedText.visibility = View.VISIBLE
            viewHolder.shareButton.visibility = View.GONE
        } else {
            // Only unshared rows in the current year go through the finer checks; any other year
            // falls through to "Expired".
            if (modelDate[2].toInt() == listDate[2].toInt()) {
              // With a stored date, the row's day is compared with the stored day and months
              // decide the outcome; without one, the guest flag decides.
              if (lastCardDate != "default"
                  && lastCardDate != "null"
                  && lastCardDate != "" && lastCardDate != null) {

                  if(lastDate.isNotEmpty()){

                      // Example: stored day 9 and month 3, item day 5 and month 4. The item day is
                      // lower and stored month 3 is below 4, so the share button shows; with item
                      // month 2 instead, a centred "-" shows.
                      if(lastDate[0].toInt() != listDate[0].toInt()){
                          if(listDate[0].toInt() < lastDate[0].toInt()){
                              if(lastDate[1].toInt() < listDate[1].toInt()){
                                  viewHolder.collectedText.visibility = View.GONE
                                  viewHolder.shareButton.visibility = View.VISIBLE
                              }
                              else{
                                  viewHolder.collectedText.text = "-"
                                  viewHolder.collectedText.gravity = Gravity.CENTER
                                  viewHolder.collectedText.visibility = View.VISIBLE
                                  viewHolder.shareButton.visibility = View.GONE

                              }

                          }
                          else if(listDate[0].toInt() > lastDate[0].toInt()){
                              // When the item day is after the stored day, a stored month later
                              // than the item's gives "-". Otherwise the item is checked against
                              // today: the button shows for today or a later day, "-" shows when
                              // today's day is past the stored day, and "Expired" shows for an
                              // earlier item.
                              if(lastDate[1].toInt() > listDate[1].toInt()){
                                  viewHolder.collectedText.text = "-"
                                  viewHolder.collectedText.gravity = Gravity.CENTER
                                  viewHolder.collectedText.visibility = View.VISIBLE
                                  viewHolder.shareButton.visibility = View.GONE
                              }
                              else{
                                  // The item falls on today's date.
                                  if(modelDate[0].toInt() == listDate[0].toInt() && modelDate[1].toInt() == listDate[1].toInt()){
                                      if(!item.isShare){
                                          viewHolder.collectedText.visibility = View.GONE
                                          viewHolder.shareButton.visibility = View.VISIBLE
                                      }
                                      else{
                                          viewHolder.collectedText.visibility = View.VISIBLE
                                          viewHolder.shareButton.visibility = View.GONE
                                      }
                                  }
                                  else if(listDate[1].toInt() > modelDate[1].toInt() || (listDate[1].toInt() == modelDate[1].toInt() && listDate[0].toInt() > modelDate[0].toInt())){
                                      viewHolder.collectedText.visibility = View.GONE
                                      viewHolder.shareButton.visibility = View.VISIBLE
                                  }
                                  else if(modelDate[0].toInt() > lastDate[0].toInt()){
                                      viewHolder.collectedText.text = "-"
                                      viewHolder.collectedText.gravity = Gravity.CENTER
                                      viewHolder.collectedText.visibility = View.VISIBLE
                                      viewHolder.shareButton.visibility = View.GONE
                                  }
                                  else if(modelDate[1].toInt() > listDate[1].toInt() || modelDate[0].toInt() > listDate[0].toInt()){
                                      viewHolder.collectedText.text = "Expired"
                                      viewHolder.collectedText.visibility = View.VISIBLE
                                      viewHolder.shareButton.visibility = View.GONE
                                  }
                              }
                          }
                          else{
                              if(modelDate[0].toInt() > listDate[0].toInt()){
                                  viewHolder.collectedText.text = "Expired"
                                  viewHolder.collectedText.visibility = View.VISIBLE
                                  viewHolder.shareButton.visibility = View.GONE
                              }
                          }
                      }
                      else{
                          // A row on the same day number as the stored date shows the status text
                          // with whatever text it last held, and hides the button.
                          viewHolder.collectedText.visibility = View.VISIBLE
                          viewHolder.shareButton.visibility = View.GONE
                      }
                  }
              }
              else {
                  // Without a stored date, non-guest rows expire outright; guest rows show the
                  // share button unless the item is shared and dated on or before today in the
                  // current month.
                  if (!AppConstants.isGuestFlag) {
                      viewHolder.collectedText.text = "Expired"
                      viewHolder.collectedText.visibility = View.VISIBLE
                      viewHolder.shareButton.visibility = View.GONE
                  }
                  else{
                      if(listDate[1].toInt() == modelDate[1].toInt() && modelDate[0].toInt() >= listDate[0].toInt() && item.isShare){
                          viewHolder.collectedText.visibility = View.VISIBLE
                          viewHolder.shareButton.visibility = View.GONE
                      }
                      else{
                          viewHolder.collectedText.visibility = View.GONE
                          viewHolder.shareButton.visibility = View.VISIBLE
                      }

                  }
              }
            } else {
                // Unshared rows from a year other than the current one are marked expired.
                viewHolder.collectedText.text = "Expired"
                viewHolder.collectedText.visibility = View.VISIBLE
                viewHolder.shareButton.visibility = View.GONE
            }
        }

        // Attached on every bind, replacing the listener left by the row this holder showed
        // before, so each click is tied to the item currently bound.
        viewHolder.shareButton.setOnClickListener(WhatsappShareClickListener(this, item))
    }

    /**
     * Matches the size of the list, which the adapter holds read-only.
     */
    override fun getItemCount(): Int = items.size



}
