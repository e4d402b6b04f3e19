/*
 * Displays a list of UserEntity rows in a RecyclerView, each with a name, a profile image and a
 * plus or minus follow symbol. onCreateViewHolder creates or reuses the shared Room database in
 * AppDB.dbinstance and keeps it and its ChatDao on the adapter. onBindViewHolder styles each row,
 * hiding the follow controls on the row whose userId matches the session's "user_id". It also
 * wires ProfileOpenClickListener to the image and FollowButtonClickListener to the symbol, passing
 * the adapter itself. FollowerViewHolder.updateFollowState switches a row between its two follow
 * looks.
 */
package com.evtaza.connectworld.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.milky.lite.R
import com.evtaza.connectworld.AppPreferences
import com.evtaza.connectworld.roomdb.dao.ChatDao
import com.evtaza.connectworld.roomdb.db.AppDB
import com.evtaza.connectworld.roomdb.entitymodel.UserEntity

import java.util.ArrayList

/**
 * items is read by position on every bind, so changes to the list need a notify call before the
 * RecyclerView redraws.
 */
class FollowerAdapter(
    val context: Context,
    var items: ArrayList<UserEntity>,
    @JvmField val listener: FollowerClickListener,
    var session: AppPreferences
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both lateinit fields are assigned only in onCreateViewHolder, so reading them before the
     * first holder is created throws UninitializedPropertyAccessException.
     */
    lateinit var db: AppDB
    lateinit var dao: ChatDao
    /**
     * Assigned in the init block at the end of the class; view holders are inflated from the
     * parent's context instead.
     */
    private var inflater: LayoutInflater

    /**
     * Declares no methods.
     */
    interface FollowerClickListener {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Double-checked creation: read the shared instance, lock, then read again, so two callers
        // racing here do not both build a database; the lock is this adapter's context object.
        var instance = AppDB.dbinstance
        if (instance == null) {
            synchronized(context) {
                instance = AppDB.dbinstance
                if (instance == null) {
                    // Builds the "milkyop" database once and stores it as the shared instance
                    val builder = androidx.room.Room.databaseBuilder(
                        context.applicationContext,
                        AppDB::class.java, "milkyop"
                    )
                    // Main-thread queries are allowed, and a schema change without a migration
                    // recreates the tables.
                    builder.allowMainThreadQueries()
                    builder.fallbackToDestructiveMigration()
                    instance = builder.build() as AppDB
                    AppDB.dbinstance = instance
                }
            }
        }
        // instance is non-null here because it was either read as non-null or just built.
        db = instance!!
        dao = instance!!.getChatDao()
        // Type 1 inflates a follower row and type 0 a progress row; any other value falls through
        // to the exception below.
        when (viewType) {
            VIEW_TYPE_ITEM -> {
                val view  = LayoutInflater.from(parent.context).inflate(R.layout.list_follower, parent, false)
                return FollowerViewHolder(view)
            }
            VIEW_TYPE_LOADING -> {
                val view  = LayoutInflater.from(parent.context).inflate(R.layout.progress_lay, parent, false)
                return ProgressViewHolder(view)
            }
        }
        throw IllegalArgumentException("unknown view type $viewType")
    }

    /**
     * Every position reports the follower row type, so every holder passed to onBindViewHolder is
     * a FollowerViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val Userdata = items!!.get(position)
        val size = items!!.size
        // This cast relies on getItemViewType above; a ProgressViewHolder here would throw
        // ClassCastException.
        holder as FollowerViewHolder
        val name = Userdata.name
        holder.title.setText(name)
        Glide.with(context).load(Userdata.profileImage).into(holder.image)
        // Both branches set visibility and styling because recycled holders keep the look of the
        // row they showed before.
        if (Userdata.userId.equals(session.getStringValue("user_id"))) {
            holder.symbol.setVisibility(View.GONE)
            holder.tvBackground.setVisibility(View.GONE)
            holder.background!!.setBackgroundResource(R.drawable.realtime_last_call_chat_bg)
            holder.background!!.backgroundTintList = null
            holder.background!!.alpha = 1f
            holder.title.setTextColor(context.getResources().getColor(R.color.white))
            holder.title.setTypeface(null,Typeface.BOLD)
        } else {
            holder.symbol.setVisibility(View.VISIBLE)
            holder.tvBackground.setVisibility(View.VISIBLE)
            // The flag is inverted before the call: followState true gives
            // updateFollowState(false) and the "-" look, and followState false gives the "+" look.
            holder.updateFollowState(!Userdata.followState)
        }
        holder.image!!.setOnClickListener(
            ProfileOpenClickListener(
                this,
                Userdata)
        )

        holder.symbol!!.setOnClickListener(
            FollowButtonClickListener(this,
                holder, Userdata, position)
        )
    }

    override  fun getItemCount(): Int{
        return items.size
    }

    /**
     * Holder for the progress_lay layout, exposing its loadmore_progress bar.
     */
    inner class ProgressViewHolder(itemView: View?) :
        RecyclerView.ViewHolder(itemView!!) {
        var progressBar: ProgressBar

        init {
            progressBar = itemView!!.findViewById(R.id.loadmore_progress)
        }
    }

     /**
      * Caches the row's views once at creation so binding does not repeat findViewById lookups.
      */
     inner class FollowerViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var title: TextView
        @JvmField
        var symbol: TextView
        var image: ImageView
        var background: View? = null
        var tvBackground: View

        init {
            title = itemView!!.findViewById(R.id.tv_follower_name)
            symbol = itemView.findViewById(R.id.tv_symbol)
            image = itemView.findViewById(R.id.img_follower)
            val layout: ConstraintLayout = itemView.findViewById(R.id.cnt_center)
            background = itemView.findViewById(R.id.bg_view)
            tvBackground = itemView.findViewById(R.id.tv_bg)

        }


        /**
         * false gives a translucent lay_bg tint at 0.7 alpha, "-" in sky blue and a white bold
         * title; true gives an opaque white tint, "+" in black and a gray title in normal weight.
         */
        fun updateFollowState(follow: Boolean) {
            if (!follow) {
                background!!.backgroundTintList = ColorStateList.valueOf(
                    context.resources.getColor(
                        R.color.lay_bg
                    )
                )
                background!!.alpha = 0.7f
                symbol.text = "-"
                tvBackground.backgroundTintList =
                    ColorStateList.valueOf(context.resources.getColor(R.color.white))
                tvBackground.alpha = 0.5f
                symbol.setTextColor(context.resources.getColor(R.color.skyblue))
                title.setTextColor(context.resources.getColor(R.color.white))
                title.setTypeface(null,Typeface.BOLD)
            } else {
                background!!.backgroundTintList = ColorStateList.valueOf(
                    context.resources.getColor(
                        R.color.white
                    )
                )
                symbol.text = "+"
                tvBackground.alpha = 1f
                background!!.alpha = 1f
                tvBackground.backgroundTintList =
                    ColorStateList.valueOf(context.resources.getColor(R.color.light_gray_1))
                symbol.setTextColor(context.resources.getColor(R.color.black))
                title.setTextColor(context.resources.getColor(R.color.gray_1))
                title.setTypeface(null,Typeface.NORMAL)
            }

        }


    }

    companion object {
        /**
         * These values must match the branches in onCreateViewHolder; 1 is a follower row and 0 is
         * a loading row.
         */
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_LOADING = 0
    }

    /**
     * Runs after the constructor properties are set, so context is available here.
     */
    init {
        inflater = LayoutInflater.from(context)
    }
}
