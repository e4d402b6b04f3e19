/*
 * Shows a list of users in a RecyclerView, loading each row's avatar with Glide while a shimmer
 * placeholder is displayed. Binding hides the row content, shows the shimmer and hands the holder,
 * user and adapter to a MediaItemLoadListener for the load. Row taps are throttled by one
 * timestamp shared by every row and then passed to the UserClickListener. updateList replaces the
 * data, dropping users whose id already appears among the chats.
 */
package com.evtaza.connectworld.adapter

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.milky.lite.R
import com.evtaza.connectworld.model.User
import com.evtaza.connectworld.utils.Utils
import de.hdodenhof.circleimageview.CircleImageView

class UserChatListAdapter(val context: Context, var users: List<User>?, val listener: UserClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var inflatedView: View? = null
    /**
     * Shared by all rows, so the throttle applies to the whole list rather than per row.
     */
    var lastClickTime: Long = 0

    /**
     * Milliseconds, compared against differences of SystemClock.elapsedRealtime().
     */
    var clickInterval: Int = 1000

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val userViewHolder = holder as UserViewHolder
        val userModel = users?.get(position)
        if (userModel != null) {
            // Every bind, including a recycled row, starts with content hidden and shimmer shown
            // before the avatar load begins.
            userViewHolder.mainLayout.visibility = View.INVISIBLE
            userViewHolder.shimmerLayout.visibility = View.VISIBLE
            Glide.with(context)
                .load(userModel.profileImage)
                .placeholder(Utils.createShimmer())
                .listener(MediaItemLoadListener(userViewHolder, userModel, this))
                .into(userViewHolder.avatar)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewTypeLayout = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_list, parent, false)
        this.inflatedView = viewTypeLayout
        return UserViewHolder(viewTypeLayout)
    }



    /**
     * users must be set before the RecyclerView asks for a count.
     */
    override fun getItemCount(): Int = this.users!!.size

    /**
     * Shows the strangers, leaving out anyone who is already among the chats (compared by user
     * id).
     */
    fun updateList(strangers: MutableList<User>?, chats: List<User>?) {
        // Filters the caller's strangers list in place. For strangers [A, B, C] and chats [B],
        // users becomes [A, C]. With no chats the strangers are shown unchanged.
        if (strangers != null && !chats.isNullOrEmpty()) {
            val chatIds = chats.map { it.userId }.toSet()
            strangers.removeAll { it.userId in chatIds }
        }
        users = strangers
        notifyDataSetChanged()
    }

    interface UserClickListener {
        fun onUserSelected(user: User)
    }

    inner class UserViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val avatar: CircleImageView = view.findViewById(R.id.ivAvatar)
        val nameText: AppCompatTextView = view.findViewById(R.id.tvName)
        val timeText: AppCompatTextView = view.findViewById(R.id.tvTime)
        val messageText: AppCompatTextView = view.findViewById(R.id.tvMessage)
        val countText: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.tvCount)
        val mainLayout: ConstraintLayout = view.findViewById(R.id.mainConstraint)
        var shimmerLayout = view.findViewById<ShimmerFrameLayout>(R.id.chatShimmerLayout)

        override fun onClick(v: View?) {
            // Only a view with id clMain is handled, so the item root this listener is set on must
            // carry that id.
            when(v?.getId()) {
                R.id.clMain -> {
                    // Prevent rapid clicking
                    if (SystemClock.elapsedRealtime() - lastClickTime < clickInterval) {
                        return
                    }
                    lastClickTime = SystemClock.elapsedRealtime()

                    // The position is checked against the current list, which updateList may have
                    // replaced since the row was bound.
                    if (users!!.size > 0 && bindingAdapterPosition != RecyclerView.NO_POSITION && bindingAdapterPosition < this@UserChatListAdapter.users!!.size) {
                        (this@UserChatListAdapter.listener as UserClickListener).onUserSelected(this@UserChatListAdapter.users!![bindingAdapterPosition])
                    }
                }
            }
        }

        init {
            view.setOnClickListener(this)
        }
    }
}
