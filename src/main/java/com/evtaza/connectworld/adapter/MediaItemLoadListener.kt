/*
 * Glide calls these callbacks for the avatar request this listener is attached to. On success,
 * data from the captured User is copied into the captured holder's views, and the adapter is used
 * only for its context when loading icons. Holder and user are fixed at construction, so each
 * listener stands for exactly one row binding.
 */
package com.evtaza.connectworld.adapter

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.milky.lite.R
import com.evtaza.connectworld.model.User
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Fills a strangers-list row once its avatar has loaded: the shimmer gives way to the row with
 * name, time of the last message (HH:mm), the message (or an Image/Audio label) and the unread
 * count. A failed load leaves the shimmer in place.
 */
class MediaItemLoadListener(
    private val holder: UserChatListAdapter.UserViewHolder,
    private val user: User,
    private val adapter: UserChatListAdapter
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        holder.mainLayout.visibility = View.VISIBLE
        holder.shimmerLayout.visibility = View.GONE
        holder.nameText.text = user.name
        // addedTime is read as epoch milliseconds. Any text that is not a whole number leaves the
        // time blank instead of throwing.
        val millis = user.addedTime.toLongOrNull()
        if (millis != null) {
            // The calendar uses the device's default time zone, and the 24-hour %02d padding turns
            // 9:05 into "09:05".
            val calendar: Calendar = GregorianCalendar.getInstance()
            calendar.timeInMillis = millis
            holder.timeText.text = String.format(
                "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)
            )
        } else {
            holder.timeText.text = ""
        }
        // Matching is exact and case-sensitive. Any other fileType shows the message text,
        // rendered as HTML.
        when (user.fileType) {
            "image" -> {
                holder.messageText.text = "Image"
                holder.messageText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(adapter.context, R.drawable.ic_image_grey), null, null, null
                )
            }
            "audio" -> {
                holder.messageText.text = "Audio"
                holder.messageText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(adapter.context, R.drawable.ic_audio_grey), null, null, null
                )
            }
            else -> {
                holder.messageText.text =
                    HtmlCompat.fromHtml(user.message, HtmlCompat.FROM_HTML_MODE_LEGACY)
                // Clears any start icon that an earlier image or audio bind left on this reused
                // TextView.
                holder.messageText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
        }
        // Only exactly 0 hides the badge. Any other count, for example 3, is shown as "3".
        if (user.adminRead == 0) {
            holder.countText.visibility = View.GONE
        } else {
            holder.countText.visibility = View.VISIBLE
            holder.countText.text = user.adminRead.toString()
        }
        // false: Glide still sets the avatar itself.
        return false
    }

    /**
     * Returning false lets Glide handle the failure with its target as usual. None of the row's
     * views are touched here.
     */
    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
    ): Boolean = false
}
