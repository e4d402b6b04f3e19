/*
 * Bottom-sheet profile card for a user in a live chat, filled from chatModel with the image, name,
 * level text and icon, badge tier and call rate. When the card shows the signed-in user (session
 * "user_id" equals chatModel.user_id), the follow, profile and action controls are hidden.
 * Otherwise the follow control is set from a blocked check that runs before the view is returned.
 * Tapping the block icon sends a profile-details request, and BlockedUserIconHolder chooses the
 * block icon from profileDetail and the block table. Follow results return through
 * FollowApiListener and switch the follow row to its following look.
 */
package com.evtaza.connectworld.dialogfragment

import android.app.Activity
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.milky.lite.R
import com.evtaza.connectworld.AppConstants
import com.evtaza.connectworld.AppPreferences
import com.evtaza.connectworld.listener.DebouncedClickListener
import com.evtaza.connectworld.listener.FollowApiListener
import com.evtaza.connectworld.model.AllUserModeV1
import com.evtaza.connectworld.model.NewUserProfileDetailModel
import com.evtaza.connectworld.model.RealtimeChatModel
import com.evtaza.connectworld.retrofit.API
import com.evtaza.connectworld.retrofit.ApiClient
import com.evtaza.connectworld.roomdb.dao.ChatDao
import com.evtaza.connectworld.roomdb.db.AppDB
import com.evtaza.connectworld.utils.AppUtils
import com.evtaza.connectworld.utils.Utils
import de.hdodenhof.circleimageview.CircleImageView

class ProfileLiveDialogFragment : BottomSheetDialogFragment(), View.OnClickListener, FollowApiListener {
    @JvmField
    public var session: AppPreferences? = null
    @JvmField
    public var profileImage: CircleImageView? = null
    @JvmField
    public var separatorView: View? = null
    @JvmField
    public var closeImage: AppCompatImageView? = null
    @JvmField
    public var usernameText: TextView? = null
    @JvmField
    public var callRateText: AppCompatTextView? = null
    @JvmField
    public var profileLayout: LinearLayout? = null
    @JvmField
    public var videoCallLayout: LinearLayout? = null
    @JvmField
    public var followLayout: LinearLayout? = null
    @JvmField
    public var muteLayout: LinearLayout? = null
    @JvmField
    public var bottomLayout: ConstraintLayout? = null
    @JvmField
    public var userBean: AllUserModeV1.UsersBean? = null
    @JvmField
    public var database: AppDB? = null
    @JvmField
    public var blockDao: ChatDao? = null
    @JvmField
    public var imageLoader: AppUtils? = null
    @JvmField
    public var levelText: AppCompatTextView? = null
    @JvmField
    public var ageText: AppCompatTextView? = null
    @JvmField
    public var locationText: AppCompatTextView? = null
    @JvmField
    public var followText: AppCompatTextView? = null
    @JvmField
    public var muteText: AppCompatTextView? = null
    /**
     * Read by BlockedUserIconHolder, which does nothing while this is null.
     */
    @JvmField
    public var profileDetail: NewUserProfileDetailModel.ProfileDetail? = null
    @JvmField
    public var actionIcon: AppCompatImageView? = null
    @JvmField
    public var muteImage: AppCompatImageView? = null
    @JvmField
    public var kickOutImage: AppCompatImageView? = null
    @JvmField
    public var followIcon: AppCompatImageView? = null
    @JvmField
    public var blockImage: AppCompatImageView? = null
    @JvmField
    public var levelImage: AppCompatImageView? = null
    @JvmField
    public var badgeImage: AppCompatImageView? = null
    /**
     * Starts as an empty model, so onCreateView binds it even if the host never replaces it.
     */
    @JvmField
    public var chatModel: RealtimeChatModel? = RealtimeChatModel()
    /**
     * Set in onAttach. Background work ends early when it is null.
     */
    @JvmField
    public var activity: Activity? = null
    /**
     * Holds the result of the last checkBlocked call.
     */
    @JvmField
    public var isBlocked = false
    /**
     * Toggled by the mute row and decides which icon and label the row shows next.
     */
    @JvmField
    public var isMuted = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_profile_live, container, false)
        session = AppPreferences.getInstance(getActivity())
        imageLoader = AppUtils()
        profileImage = view.findViewById(R.id.profileImg)
        closeImage = view.findViewById(R.id.dialogProfileCloseImg)
        usernameText = view.findViewById(R.id.tv_username)
        profileLayout = view.findViewById(R.id.profilelinear)
        videoCallLayout = view.findViewById(R.id.videocall)
        followLayout = view.findViewById(R.id.followLay)
        levelText = view.findViewById(R.id.liveEndLevel)
        levelImage = view.findViewById(R.id.levelImg)
        ageText = view.findViewById(R.id.liveEndAge)
        locationText = view.findViewById(R.id.liveEndLocation)
        actionIcon = view.findViewById(R.id.appCompatImageView2)
        muteImage = view.findViewById(R.id.muteImage)
        kickOutImage = view.findViewById(R.id.kickOutImage)
        bottomLayout = view.findViewById(R.id.bottomConstraint)
        followIcon = view.findViewById(R.id.follow_icon)
        followText = view.findViewById(R.id.follow)
        callRateText = view.findViewById(R.id.call_rate)
        muteText = view.findViewById(R.id.tv_mute)
        muteLayout = view.findViewById(R.id.muteLay)
        blockImage = view.findViewById(R.id.blockImage)
        separatorView = view.findViewById(R.id.view2)
        badgeImage = view.findViewById(R.id.userBadgeImg)
        database = AppDB.getInstance(getActivity()!!)
        blockDao = database!!.chatDao()
        if (session != null) {
            // Copied before bindProfileData, which looks up the level drawable in
            // AppConstants.levelDrawableMap.
            AppConstants.levelDrawableMap = session!!.levelDrawableMap
        }
        if (chatModel != null) {
            bindProfileData()
            updateLevel(chatModel!!.level)
            // A card about the signed-in user hides every control that acts on another user.
            if (session!!.getStringValue("user_id") == chatModel!!.user_id) {
                followLayout!!.visibility = View.GONE
                profileLayout!!.visibility = View.GONE
                bottomLayout!!.visibility = View.GONE
                actionIcon!!.visibility = View.GONE
                blockImage!!.visibility = View.GONE
            } else {
                followLayout!!.visibility = View.VISIBLE
                profileLayout!!.visibility = View.VISIBLE
                bottomLayout!!.visibility = View.VISIBLE
                actionIcon!!.visibility = View.VISIBLE
                // The block icon is hidden in both branches here. Only the background check below
                // changes its drawable.
                blockImage!!.visibility = View.GONE
                // checkBlocked joins its thread, so onCreateView returns only after the lookup is
                // done.
                checkBlocked(chatModel!!.user_id)
            }
        }
        // These controls are hidden for every user, whichever branch ran above.
        videoCallLayout!!.visibility = View.GONE
        kickOutImage!!.visibility = View.GONE
        muteLayout!!.visibility = View.GONE
        separatorView!!.visibility = View.GONE
        closeImage!!.visibility = View.GONE
        // Loads the signed-in user's block rows off the UI thread. The icon changes only when
        // exactly one row comes back: it becomes the remove-block drawable when blockType is "1"
        // and the live-block drawable otherwise. Zero rows or several rows leave the icon as it
        // is.
        AsyncTask.execute {
            val list = blockDao!!.getMessages(session!!.getStringValue("user_id"))
            if (list.size == 1) {
                // The activity is read once, and the task ends without changes if the fragment is
                // not attached.
                val host = activity ?: return@execute
                if ("1" == list[0].blockType) {
                    host.runOnUiThread { blockImage!!.setImageDrawable(host.resources.getDrawable(R.drawable.ic_remove_block)) }
                } else {
                    host.runOnUiThread { blockImage!!.setImageDrawable(host.resources.getDrawable(R.drawable.ic_live_block)) }
                }
            }
        }
        profileLayout!!.setOnClickListener(this)
        videoCallLayout!!.setOnClickListener(this)
        levelText!!.setOnClickListener(this)
        kickOutImage!!.setOnClickListener(this)
        closeImage!!.setOnClickListener(this)
        actionIcon!!.setOnClickListener(this)
        bottomLayout!!.setOnClickListener(this)
        followLayout!!.setOnClickListener(this)
        blockImage!!.setOnClickListener(this)
        // The mute row uses DebouncedClickListener and onSingleClick instead of this fragment's
        // onClick.
        muteLayout!!.setOnClickListener(object : DebouncedClickListener() {
            override fun onSingleClick(view: View) {
                // The row shows the opposite action: while muted it offers un-mute, and while
                // unmuted it offers mute.
                if (isMuted) {
                    isMuted = false
                    muteImage!!.setImageDrawable(resources.getDrawable(R.drawable.ic_unblk_msg))
                    muteText!!.text = resources.getString(R.string.mute)
                } else {
                    isMuted = true
                    muteImage!!.setImageDrawable(resources.getDrawable(R.drawable.ic_blk_msg))
                    muteText!!.text = resources.getString(R.string.un_mute)
                }
                throw NullPointerException()
            }
        })
        return view
    }

    fun bindProfileData() {
        // Age and location are hidden on this card. The call rate row is shown only when
        // callDetailsModel exists, and its text is formatted through the call_rate string.
        imageLoader!!.loadRoundImage(getActivity(), profileImage, chatModel!!.image)
        usernameText!!.text = chatModel!!.name
        levelText!!.text = chatModel!!.level
        // Needs an attached activity and a chatModel.level that is a key of levelDrawableMap,
        // because both are dereferenced with !!.
        levelImage!!.setImageDrawable(activity!!.resources.getDrawable(AppConstants.levelDrawableMap.get(chatModel!!.level)!!))
        ageText!!.visibility = View.GONE
        locationText!!.visibility = View.GONE
        setGenderIcon(chatModel!!.user_type)
        if (chatModel!!.callDetailsModel != null) {
            callRateText!!.text = resources.getString(R.string.call_rate, chatModel!!.callDetailsModel!!.call_rate)
        } else {
            callRateText!!.visibility = View.GONE
        }
    }

    /**
     * Only "1" selects the female icon, and any other value selects the male icon. The icon is
     * drawn on ageText.
     */
    fun setGenderIcon(gender: String) {
        if (gender == "1") {
            ageText!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female, 0, 0, 0)
        } else {
            ageText!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male, 0, 0, 0)
        }
    }

    override fun onAttach(_activity: Activity) {
        super.onAttach(_activity)
        activity = _activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        // Unlike the block menu, this sheet fills the window in both width and height.
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.appCompatImageView2 -> throw NullPointerException()
            R.id.blockImage -> {
                // A null user_type is sent as an empty string. A null user_id becomes the text
                // "null" through concatenation. The dialog is dismissed right after enqueueing, so
                // the response is handled by LiveProfileBlockDetailsCallback holding this fragment.
                val call = ApiClient.getRetrofitSecondary().create(API::class.java).getProfileDetails("" + chatModel!!.user_id, "" + if (chatModel!!.user_type == null) "" else chatModel!!.user_type)
                call.enqueue(LiveProfileBlockDetailsCallback(this))
                dismiss()
            }
            R.id.levelImg, R.id.liveEndLevel -> throw NullPointerException()
            R.id.profilelinear -> {
                userBean = AllUserModeV1.UsersBean(chatModel!!.user_id, chatModel!!.name, chatModel!!.image, "")
                throw NullPointerException()
            }
            R.id.videocall -> throw NullPointerException()
            // Both ids start a follow of the card's user.
            R.id.dialogProfileCloseImg, R.id.followLay -> {
                followUser(chatModel!!.user_id, chatModel!!.user_type, chatModel!!.name, chatModel!!.image)
            }
            R.id.kickOutImage -> throw NullPointerException()
            R.id.bottomConstraint -> throw NullPointerException()
        }
    }

    /**
     * Disabling the follow row and making it unclickable stops a second follow request once the
     * user is shown as followed.
     */
    fun showFollowingState() {
        followIcon!!.visibility = View.GONE
        followText!!.text = resources.getString(R.string.following)
        followLayout!!.setClickable(false)
        followLayout!!.setEnabled(false)
    }

    /**
     * Runs Utils.DaoCheckRunnable on a new thread and joins it, so the caller waits until valid is
     * known. If the join is interrupted, valid is read as it stands. A true result shows the
     * following state.
     */
    fun checkBlocked(userId: String?) {
        val runnable = Utils.DaoCheckRunnable(userId, blockDao)
        val thread = Thread(runnable)
        thread.start()
        try {
            thread.join()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        isBlocked = runnable.valid
        if (isBlocked) {
            showFollowingState()
        }
    }

    fun followUser(userId: String?, userType: String?, userName: String?, profileImage: String?) {
        // Passes the application context rather than the activity. Each argument goes through ""
        // +, so a null arrives as "null".
        Utils.FollowUserAsync(session, "" + userId, "" + userType, "" + userName, "" + profileImage, activity!!.applicationContext, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Maps levels to five badge tiers: Lv1–Lv2 tier 1, Lv3–Lv5 tier 2, Lv6–Lv8 tier 3, Lv9, Lv10
     * and Lv15 tier 4, and Lv20 tier 5. Any other string, such as "Lv11", sets resource 0 and
     * clears the badge. A null level leaves the current badge untouched.
     */
    fun updateLevel(level: String?) {
        if (level != null) {
            when (level) {
                "Lv1" -> badgeImage!!.setImageResource(R.drawable.ic_badge_level_1)
                "Lv2" -> badgeImage!!.setImageResource(R.drawable.ic_badge_level_1)
                "Lv3" -> badgeImage!!.setImageResource(R.drawable.ic_badge_level_2)
                "Lv4" -> badgeImage!!.setImageResource(R.drawable.ic_badge_level_2)
                "Lv5" -> badgeImage!!.setImageResource(R.drawable.ic_badge_level_2)
                "Lv6" -> badgeImage!!.setImageResource(R.drawable.ic_badge_level_3)
                "Lv7" -> badgeImage!!.setImageResource(R.drawable.ic_badge_level_3)
                "Lv8" -> badgeImage!!.setImageResource(R.drawable.ic_badge_level_3)
                "Lv9" -> badgeImage!!.setImageResource(R.drawable.ic_badge_level_4)
                "Lv10" -> badgeImage!!.setImageResource(R.drawable.ic_badge_level_4)
                "Lv15" -> badgeImage!!.setImageResource(R.drawable.ic_badge_level_4)
                "Lv20" -> badgeImage!!.setImageResource(R.drawable.ic_badge_level_5)
                else -> badgeImage!!.setImageResource(0)
            }
        }
    }

    override fun onFollowAPISuccess(follow: Boolean) {
        // Only a true result changes the follow row. A false result leaves it as it is.
        if (follow) showFollowingState()
    }

    /**
     * A failed follow request leaves the follow row unchanged.
     */
    override fun onFollowAPIFailure(errorMessage: String?) {  }

    override fun onDetach() {
        super.onDetach()
    }


    /** Shows on the block icon whether the dialog's user is blocked (run off the UI thread). */
    class BlockedUserIconHolder(@JvmField val fragment: ProfileLiveDialogFragment) : Runnable {
        /**
         * Returns early until both profileDetail and the activity are available. It then checks
         * the block table for a row between the signed-in user and detail.user_id, and posts
         * SetUserPlaceholderIconRunnable when one exists or SetBlockedUserIconRunnable when none
         * does.
         */
        override fun run() {
            val detail = fragment.profileDetail ?: return
            val host = fragment.activity ?: return
            if (fragment.blockDao!!.existsBetween(fragment.session!!.getStringValue("user_id"), detail.user_id)) {
                host.runOnUiThread(SetUserPlaceholderIconRunnable(this))
            } else {
                host.runOnUiThread(SetBlockedUserIconRunnable(this))
            }
        }
    }
}
