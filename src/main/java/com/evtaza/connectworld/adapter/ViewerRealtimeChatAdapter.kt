/*
 * Renders a live stream's realtime chat feed, where each `RealtimeChatModel` is shown either as a
 * chat line or as a follow prompt, chosen by its `itemType`. Chat lines are styled according to
 * the message `type` string and the sender name. Most of them build a spannable from the
 * `label_live_chat` resource, colour the sender name, and replace the `[level]` placeholder with a
 * level icon through `addIconSpan`. An "Admin" line can also show a nested menu list built from
 * `menuItems` when the `is_menu` preference is on. `onBindViewHolder` calls `initDependencies`
 * first on every bind, so the preference and utility fields are set before any branch reads them.
 * The adapter keeps the most recently bound follow row so that `disableFollowButton` can grey it
 * out later.
 */
package com.evtaza.connectworld.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.milky.lite.R
import com.evtaza.connectworld.AppConstants
import com.evtaza.connectworld.AppPreferences
import com.evtaza.connectworld.dialogfragment.MenuDialogFragment
import com.evtaza.connectworld.gift.ui.CenteredImageSpan
import com.evtaza.connectworld.listener.FollowApiListener
import com.evtaza.connectworld.model.MenuModel
import com.evtaza.connectworld.model.RealtimeChatModel
import com.evtaza.connectworld.roomdb.dao.ChatDao
import com.evtaza.connectworld.roomdb.db.AppDB
import com.evtaza.connectworld.utility.spToPx
import com.evtaza.connectworld.utils.AppUtils
import de.hdodenhof.circleimageview.CircleImageView

/**
 * `chatModels` is only read here, by position. The adapter sees changes to it once the caller
 * notifies it. The adapter passes itself to each `MenuAdapter` it creates, as that adapter's click
 * listener.
 */
open class ViewerRealtimeChatAdapter(
    val chatModels: List<RealtimeChatModel>,
    private var menuItems: ArrayList<MenuModel>,
    @JvmField val clickListener: ChatClickListener,
    val activity: Activity,
    var listener: FollowApiListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>(), MenuAdapter.MenuItemClickListener{
    /**
     * Fetched from `appDatabase` on each call to `initDependencies`.
     */
    var chatDao: ChatDao? = null
    /**
     * One pool is shared by the menu RecyclerViews of every Admin row, so menu item views can be
     * reused across those rows.
     */
    var menuViewPool = RecyclerView.RecycledViewPool()
    /**
     * These `lateinit` fields are assigned in `initDependencies`, which runs at the start of each
     * bind. Reading them before the first bind throws.
     */
    lateinit var appUtils: AppUtils
    lateinit var userPrefs: AppPreferences
    /**
     * Recomputed for every chat row and read again later in the same bind to decide whether a
     * level icon is drawn.
     */
    lateinit var level: String
    /**
     * Holds only the most recently bound follow row. Each follow bind overwrites it, and
     * `disableFollowButton` acts on it.
     */
    var followHolder: FollowViewHolder? = null
    /**
     * Replaced with a new instance every time an Admin row with a menu is bound.
     */
    var menuAdapter:MenuAdapter? = null
    /**
     * Compared with each row's `host_id` to choose the streak background. Call `setCurrentUserId`
     * before binding for own-stream rows to get `streak_own`.
     */
    private var currentUserId: String = ""
    lateinit var appDatabase: AppDB
    init {
        // Created but not kept
        MenuDialogFragment()
    }

    /**
     * Rows that are already bound keep their old background until they are rebound.
     */
    fun setCurrentUserId(currentUserId: String) {
        this.currentUserId = currentUserId
    }

    /**
     * Only Admin rows bound after this call see the new list, because each bind builds a fresh
     * `MenuAdapter` from `menuItems`.
     */
    fun setMenuItems(menuItems:ArrayList<MenuModel>){
        this.menuItems = menuItems
    }
    var enabled: Boolean = true
    
    
    
    /**
     * Called at the top of every `onBindViewHolder`. It creates a new `AppUtils` and fetches the
     * preference and database instances each time.
     */
    fun initDependencies() {
        appUtils = AppUtils()
        userPrefs = AppPreferences.getInstance(activity)
        appDatabase = AppDB.getAppDBInstance(activity)
        chatDao =   appDatabase.getChatDao()
        
    }
    

    /**
     * The ordinals serve as the RecyclerView view types: `CHAT_ITEM` is 0, `FOLLOW_ITEM` is 1 and
     * `ON_BOARD_ITEM` is 2. `onBindViewHolder` tests for the literal 0, so reordering these
     * constants would change which rows are drawn as chat lines.
     */
    enum class ViewType {
        CHAT_ITEM, FOLLOW_ITEM, ON_BOARD_ITEM
    }

    class ChatViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val chatName: AppCompatTextView = view.findViewById(R.id.chatName)
        val chatContent: AppCompatTextView = view.findViewById(R.id.chatContent)
        private val tagLLt = view.findViewById<LinearLayout>(R.id.tag_llt)
        private val chatStar = view.findViewById<AppCompatImageView>(R.id.chatStar)
        val messageLayout: ConstraintLayout = view.findViewById(R.id.messageConstraint)
        val levelLayout: LinearLayoutCompat = view.findViewById(R.id.levelLinear)
        val chatLevel: AppCompatTextView = view.findViewById(R.id.chatLevel)
        val reportButton: AppCompatImageView = view.findViewById(R.id.chatreport)
        val chatImage: AppCompatImageView = view.findViewById(R.id.chat_img)

        ///menu view start
        val menuContainer: View = view.findViewById(R.id.menuView)
        /**
         * The menu list and the "view more" row are looked up inside `menuContainer`, not in the
         * root view.
         */
        val menuRecycler: RecyclerView = menuContainer.findViewById(R.id.menu_recyclerview)
        val viewMoreLayout: ConstraintLayout = menuContainer.findViewById(R.id.view_more_constrain)
        ///menu view end


    }
    /**
     * A follow prompt row. `ON_BOARD_ITEM` rows are inflated and bound with this holder as well.
     */
    class FollowViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val profileImage: CircleImageView = view.findViewById(R.id.profile_img)
        val mainLayout: ConstraintLayout = view.findViewById(R.id.mainFollowConstraint)
        val followLayout: ConstraintLayout = view.findViewById(R.id.followConstraint)
        /**
         * Keeps the background the layout was inflated with, so a rebind can restore it after
         * `disableFollowButton` replaced it.
         */
        val defaultFollowBackground: Drawable? = followLayout.background
    }




    /**
     * Any view type other than `CHAT_ITEM`, including `ON_BOARD_ITEM`, gets the follow layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
        return when(viewType){
            ViewType.CHAT_ITEM.ordinal -> ChatViewHolder(view.inflate(R.layout.realtime_chat_item_layout, parent, false))
            else ->  FollowViewHolder(view.inflate(R.layout.realtime_follow_chat_item_layout, parent, false))
        }
    }

    /**
     * Replaces the first occurrence of the placeholder `type` with the drawable, scaled to 12sp
     * high with its aspect ratio kept. `link` must be the same text `string` was built from,
     * because the span index is taken from `link`. If the placeholder is missing, indexOf gives -1
     * and no span is added.
     */
    fun addIconSpan(string: SpannableString, link: String, type: String, drawable: Int) {
        val placeholderIndex: Int = link.indexOf(type)
        if (placeholderIndex < 0) return

        // The width is scaled to keep the aspect ratio at the fixed height. For example, a 40×20
        // drawable with a 36px icon height gives 36 / 20 × 40 = 72px wide.
        var levelDraw: Drawable? = activity.resources.getDrawable(drawable)
        val levelIntrinsicWidth = levelDraw?.intrinsicWidth
        val levelIntrinsicHeight = levelDraw?.intrinsicHeight
        val iconHeight = activity.spToPx(12F)
        val levelSize = (iconHeight * 1.0 / (levelIntrinsicHeight!! * 1.0) * (levelIntrinsicWidth!!)).toInt()
        levelDraw!!.setBounds(0, 0, levelSize, iconHeight)
        string.setSpan(CenteredImageSpan(levelDraw, ImageSpan.ALIGN_BASELINE), placeholderIndex, placeholderIndex + type.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    }


    /**
     * The whole bind is inside a try block. Any exception is recorded to Crashlytics and leaves
     * the holder partly updated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {

            // Skips `NO_POSITION` (-1) and holders whose adapter position is past the end, which
            // happens after items are removed.
            if (position == -1 || holder.adapterPosition>=itemCount) return
            initDependencies();
            val chatModel = chatModels[position]
            // 0 is `ViewType.CHAT_ITEM.ordinal`. Any other type is bound as a follow row.
            if(holder.itemViewType == 0) {
                val chatHolder = holder as ChatViewHolder
                // The menu is hidden first because a recycled holder may last have shown an Admin
                // row with its menu open. Only the Admin branch can turn it back on.
                holder.menuContainer.visibility = View.GONE
                if (chatModel == null) return
                val adminColor = "#f4c11f"
                val name = chatModel.name
                val message = ": ${chatModel.message}"
                val chatAlarmMessage: String


                // The level is "Lv0" unless `available_diamonds` is set and `level` is present and
                // not "Lv0". For example, diamonds of 120 and level "Lv5" give "Lv5", while null
                // diamonds give "Lv0" whatever `level` holds.
                level = if(chatModel.available_diamonds != null){
                    if (chatModel.level != null && chatModel.level != "Lv0") {
                        chatModel.level
                    } else {
                        "Lv0"
                    }
                }else {
                    "Lv0"
                }
                // The label is set before the map check below, so it still shows a level that has
                // no drawable. For example, "Lv99" missing from `levelDrawableMap` shows "Lv99" as
                // text, but `level` becomes "Lv0" and no icon is drawn.
                chatHolder.chatLevel.text = Html.fromHtml(level)
                if (AppConstants.levelDrawableMap?.get(level) == null) level = "Lv0"
                // These views are made visible again because branches below may hide them, and
                // recycled holders keep that state.
                chatHolder.levelLayout.visibility = View.VISIBLE
                holder.chatImage.visibility = View.VISIBLE
                holder.chatContent.visibility = View.VISIBLE

                if(currentUserId == chatModel.host_id) chatHolder.chatImage.setBackgroundResource(R.drawable.streak_own)
                else chatHolder.chatImage.setBackgroundResource(R.drawable.streak_opponent)

                // The first match wins: a mention, then a host message that is not private, then
                // any private message, then the default. A mentioned private message therefore
                // gets the mention background.
                if(chatModel.isMentioned) {
                    holder.messageLayout.setBackgroundResource(R.drawable.realtime_mention_chat_bg)
                }else if (chatModel.isHost && chatModel.privateChat == 0){
                    holder.messageLayout.setBackgroundResource(R.drawable.realtime_host_chat_bg)
                }
                else if (chatModel.privateChat != 0) {
                    holder.messageLayout.setBackgroundResource(R.drawable.private_chat_bg)
                } else {
                    holder.messageLayout.setBackgroundResource(R.drawable.realtime_chat_bg)
                }

                // Gift lines. The name line uses the level label, and the content reads as " send
                // <count> <gift name> to <recipient>". For example, count 3 and gift "Rose" give "
                // send 3 Rose to ".
                if (chatModel.type.equals("Gift") || chatModel.type.equals("2")) {
                    val messageSpannable: CharSequence
                    val gift = String.format(" send ")+chatModel.gift.count.toString()+" "+chatModel.gift.name+" to "
                    val recipientName = chatModel.gift.toName

                    var string  = activity.resources.getString(R.string.label_live_chat, name)
                    // At "Lv0" the `[level]` placeholder is removed so there is no icon slot.
                    // Otherwise it stays, for `addIconSpan` to cover.
                    if(level == "Lv0"){
                        string = string.replace("[level]", "")
                    }
                    val spannableString = SpannableString(string)
                    // Colours the first occurrence of the sender name in the built label.
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            activity.resources.getColor(
                                R.color.realtime_chat_name
                            )
                        ),
                        string.indexOf(name), name.length+string.indexOf(name), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val giftMessageBuilder = SpannableStringBuilder()

                    
                    // The trailing space is appended after `gift` but lies outside the white span,
                    // which covers only `gift.length` characters.
                    val giftText = SpannableString("$gift ")
                    giftText.setSpan(
                        ForegroundColorSpan(
                            activity.resources.getColor(
                                R.color.white
                            )
                        ),
                        0, gift.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    giftMessageBuilder.append(giftText)

              
                    val recipientText = SpannableString(recipientName)
                    recipientText.setSpan(
                        ForegroundColorSpan(
                            activity.resources.getColor(
                                R.color.realtime_chat_name
                            )
                        ),
                        0, recipientName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    giftMessageBuilder.append(recipientText)

                    messageSpannable = giftMessageBuilder
                    
                    // level is "Lv0" unless it is a key in levelDrawableMap, so the `!!` holds
                    // here.
                    if (AppConstants.levelDrawableMap != null) {
                        if (level != "null" && level != "Lv0") { // Check if level is valid
                            addIconSpan(
                                spannableString,
                                string,
                                "[level]",
                                AppConstants.levelDrawableMap!![level]!!
                            )
                        }
                    }
                    chatHolder.chatName.text = spannableString
                    chatHolder.chatContent.text = messageSpannable
                }
                else if (chatModel.type.equals("14", ignoreCase = true)) {
                    holder.reportButton.visibility = View.VISIBLE
                    holder.chatImage.visibility = View.VISIBLE
                    val messageSpannable: CharSequence
                    val x10Message = message
                    var string  = activity.resources.getString(R.string.label_live_chat, name)
                    if(level == "Lv0"){
                        string = string.replace("[level]", "")
                    }

                    val spannableString = SpannableString(string)
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            activity.resources.getColor(
                                R.color.realtime_chat_name
                            )
                        ),
                        string.indexOf(name), name.length+string.indexOf(name), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val x10Text = SpannableString(x10Message)
                    x10Text.setSpan(
                        ForegroundColorSpan(
                            activity.resources.getColor(
                                R.color.white
                            )
                        ),
                        0, x10Message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )


                    messageSpannable = x10Text
                    // Unlike the gift branch, levelDrawableMap is not null-checked here. level is
                    // "Lv0" unless the map has a drawable for it.
                    if (level != "Lv0") { // Check if level is valid
                        addIconSpan(
                            spannableString,
                            string,
                            "[level]",
                            AppConstants.levelDrawableMap!![level]!!
                        )
                    }
                    // `x10Message` is the same text `x10Text` was built from, which `addIconSpan`
                    // needs for its index.
                    addIconSpan(
                        x10Text,
                        x10Message,
                        "[diamond]",
                        R.drawable.ic_diamond
                    )


                    chatHolder.chatName.text = spannableString
                    chatHolder.chatContent.text = messageSpannable

                }else if (chatModel.type.equals("16", ignoreCase = true)) {
                    holder.reportButton.visibility = View.GONE
                    val italicMessageSpannable =
                        SpannableString(chatModel.message)
                    val rawMessage = chatModel.message
                    addIconSpan(
                        italicMessageSpannable,
                        rawMessage,
                        "diamonds",
                        R.drawable.ic_diamond
                    )

                    chatHolder.chatName.text = italicMessageSpannable;
                    chatHolder.chatContent.visibility = View.GONE
                }

                else if(chatModel.name == "Admin"){
                    val htmlName = colorText(chatModel.name, adminColor)
                    val htmlMessage = colorText(": ${chatModel.message}", adminColor)
                    chatAlarmMessage = htmlName + htmlMessage
                    chatHolder.levelLayout.visibility = View.GONE
                    holder.reportButton.visibility = View.GONE
                    chatHolder.chatName.text = Html.fromHtml(chatAlarmMessage)
                    val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                    holder.menuRecycler.layoutManager = layoutManager
                    holder.menuRecycler.setHasFixedSize(true)
                    holder.chatImage.visibility = View.GONE
                    holder.chatContent.visibility = View.GONE
                    try {
                        // The menu shows only when the `is_menu` preference is true and
                        // `menuItems` is not empty. Otherwise `menuContainer` stays hidden from
                        // the top of the bind.
                        if(userPrefs.getValue("is_menu", false) as Boolean){
                            if(menuItems.size > 0){
                                holder.menuContainer.visibility = View.VISIBLE
                                menuAdapter = MenuAdapter(menuItems, this)
                                holder.menuRecycler.adapter = menuAdapter
                                holder.menuRecycler.setRecycledViewPool(menuViewPool)
                                // "View more" appears only when there are more than 3 menu
                                // entries. For example, 4 entries show it and 3 do not.
                                if(menuItems.size > 3){
                                    holder.viewMoreLayout.visibility = View.VISIBLE
                                }else{
                                    holder.viewMoreLayout.visibility = View.GONE
                                }
                            }
                        }
                    }catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }


                    // The "view more" tap reports `onMenuClick(false, null)`, so the listener can
                    // tell it apart from a tap on a specific menu entry.
                    holder.viewMoreLayout.setOnClickListener(object :View.OnClickListener{
                        override fun onClick(v: View?) {
                            clickListener.onMenuClick(false, null)
                        }
                    })
                }
                else if(chatModel.type.equals("103", ignoreCase = true)){
                    holder.reportButton.visibility = View.GONE
                    chatHolder.chatContent.visibility = View.GONE
                    if(chatModel.user_id != userPrefs.getStringValue("user_id")){
                        val mutedMessage = activity.resources.getString(R.string.muted_to_others, name)
                        val style = SpannableString(mutedMessage)
                        style.setSpan(
                            ForegroundColorSpan(
                                activity.resources.getColor(
                                    R.color.realtime_chat_name
                                )
                            ),
                            mutedMessage.indexOf(name), name.length+mutedMessage.indexOf(name), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )


                        chatHolder.chatName.text = style;

                    } else{
                        val mutedByHostMessage = activity.getString(R.string.muted_by_host)
                        chatHolder.chatName.text = mutedByHostMessage;
                    }
                }else {
                    // Report is hidden for type "10", for that exact end-call message and for the
                    // user's own messages, so users can report only other people's ordinary chat.
                    if((chatModel.type.equals("10", ignoreCase = true)) || chatModel.message == "Try to End the Call" || chatModel.user_id == userPrefs.getStringValue("user_id")){
                        holder.reportButton.visibility = View.GONE
                    }else{
                        holder.reportButton.visibility = View.VISIBLE
                    }

                    holder.chatImage.visibility = View.VISIBLE
                    var string  = activity.resources.getString(R.string.label_live_chat, name)
                    if(level == "Lv0"){
                        string = string.replace("[level]", "")
                    }
                    val spannableString = SpannableString(string)
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            activity.resources.getColor(
                                R.color.realtime_chat_name
                            )
                        ),
                        string.indexOf(name), name.length+string.indexOf(name), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )


                    if (level != "Lv0") { // Check if level is valid
                        addIconSpan(
                            spannableString,
                            string,
                            "[level]",
                            AppConstants.levelDrawableMap!![level]!!
                        )
                    }

                    chatHolder.chatName.text = spannableString
                    // The content gets the plain ": message" string with no spans.
                    chatHolder.chatContent.text = message
                }
                // Both listeners are attached for every chat-line branch, including Admin, mute
                // notices and type "16" lines.
                chatHolder.chatName.setOnClickListener(ChatUserSelectListener(this, chatModel))
                chatHolder.reportButton.setOnClickListener(ChatUserInfoListener(this, chatModel))
            }else{
                val followHolder = holder as FollowViewHolder
                this.followHolder = followHolder
                // Re-enabled and given its original background on every bind, because a recycled
                // holder may have been greyed out by `disableFollowButton`.
                followHolder.mainLayout.isEnabled = true
                followHolder.followLayout.background = followHolder.defaultFollowBackground
                // The profile image is loaded through `appUtils`, which `initDependencies` at the
                // top of this bind has just set.
                appUtils.loadProfileImage(activity, followHolder.profileImage, chatModel.image)
                followHolder.mainLayout.setOnClickListener(FollowUserClickListener(this, chatModel))
            }
        }catch (e: Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // `itemType` 1 maps to `FOLLOW_ITEM` (1) and 2 maps to `ON_BOARD_ITEM` (2). Every other
        // value is a chat line (0).
        return when (chatModels[position].itemType) {
            1 -> {
                ViewType.FOLLOW_ITEM.ordinal
            }
            2 -> {
                ViewType.ON_BOARD_ITEM.ordinal
            }
            else -> {
                ViewType.CHAT_ITEM.ordinal
            }
        }
    }

    override fun getItemCount(): Int {
        return chatModels.size
    }
    /**
     * `onChatUserItemClick` receives a chat model and a flag. `onMenuClick` receives `false` and
     * null from the "view more" row.
     */
    interface ChatClickListener {
        fun onChatUserItemClick(chatModel: RealtimeChatModel, isYellow: Boolean)

        fun onMenuClick(menuClicked: Boolean, menuModel: MenuModel?)
    }

    /**
     * Builds a font-tag HTML fragment for `Html.fromHtml`. For example, ("Admin", "#f4c11f") gives
     * `<font color='#f4c11f'>Admin</font>`.
     */
    fun colorText(text: String, color: String): String {
        return "<font color='$color'>$text</font>"
    }

    /**
     * Does nothing until a follow row has been bound. It affects only the last one bound, and the
     * next bind of that holder reverts it.
     */
    fun disableFollowButton() {
        try {
            if (followHolder != null) {
                followHolder!!.mainLayout.setEnabled(false);
                followHolder!!.followLayout.setBackgroundResource(R.drawable.bg_follow_disable);
            }
        }catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    

}
