/*
 * Shows a bottom-sheet profile card for one live-room user and routes taps on it to whichever host
 * listener is set. The host sets `user`, the role flags, `roomId`, `roomName` and `userStatus`
 * before the view is built. `onAttach` prepares the preferences, image loader and chat DAO that
 * `onCreateView` reads. `onCreateView` fills the views, picks which actions are visible from the
 * role flags, and starts mute and block-icon checks in the background. It also reads the follow
 * state from the local database before returning. Following runs asynchronously and reports back
 * through `onFollowAPISuccess`.
 */
package com.evtaza.connectworld.dialogfragment

import android.app.Activity
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.milky.lite.R
import com.evtaza.connectworld.AppConstants
import com.evtaza.connectworld.AppPreferences
import com.evtaza.connectworld.databinding.NewProfileDialogBinding
import com.evtaza.connectworld.enumclass.LiveRoomType
import com.evtaza.connectworld.listener.FollowApiListener
import com.evtaza.connectworld.listener.ProfileDialogActionListener
import com.evtaza.connectworld.listener.ProfileDialogListener
import com.evtaza.connectworld.model.AllUserModeV1
import com.evtaza.connectworld.model.NewUserProfileDetailModel
import com.evtaza.connectworld.retrofit.API
import com.evtaza.connectworld.retrofit.ApiClient
import com.evtaza.connectworld.roomdb.dao.ChatDao
import com.evtaza.connectworld.roomdb.db.AppDB
import com.evtaza.connectworld.utils.AppUtils
import com.evtaza.connectworld.utils.Utils

/**
 * The fragment is its own click listener for most buttons and also receives the result of the
 * follow request.
 */
class ProfileDialogFragment : BottomSheetDialogFragment(), View.OnClickListener, FollowApiListener {

    /**
     * Assigned in onCreateView; setGenderIcon and setFollowState write to it, so they must not run
     * before the view exists.
     */
    lateinit var binding: NewProfileDialogBinding
    @JvmField
    var activity: Activity? = null
    @JvmField
    var user: AllUserModeV1.UsersBean? = null
    lateinit var imageLoader: AppUtils
    @JvmField
    var session: AppPreferences? = null
    var db: AppDB? = null
    var profileListener: ProfileDialogListener? = null
    var actionListener: ProfileDialogActionListener? = null
    @JvmField
    var userDao: ChatDao? = null
    @JvmField
    var profileDetail: NewUserProfileDetailModel.ProfileDetail? = null

    /**
     * Together with isOwner this chooses one of the visibility layouts in onCreateView and whether
     * a successful follow notifies actionListener.
     */
    var isModerator: Boolean = false
    var isOwner: Boolean = false
    /**
     * Overwritten in onCreateView from the local database whenever the shown user is not the
     * logged-in user.
     */
    var isFollowing: Boolean = false
    /**
     * When this is null, a level tap goes to profileListener even if actionListener is set.
     */
    var roomId: String? = ""
    /**
     * Compared with LiveRoomType names; a block tap does nothing while it equals PRIVATE_LIVE or
     * READY_TO_LIVE.
     */
    var userStatus: String = ""
    var roomName: String = ""

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so sizing it here makes the sheet fill the screen.
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity
        session = AppPreferences.getInstance(activity)
        imageLoader = AppUtils()
        this.db = AppDB.getAppDatabase(activity.applicationContext)
        userDao = db?.chatDao()
        // Copies the stored level drawables into AppConstants so the level lookup in onCreateView
        // finds them.
        this.session?.let { AppConstants.levelDrawableMap = it.getLevelDrawableMap() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called here.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    /**
     * Branches that return keep the sheet open. Branches that fall through reach dismiss(), so
     * view-profile, video call, block, kick-out and mention close it.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.profileViewProfileLinear -> {
                // If actionListener is null the Elvis falls back to profileListener, which must
                // then be non-null. A non-null actionListener returns Unit, so profileListener is
                // skipped.
                actionListener?.onProfileDialogViewProfileClick(user) ?: profileListener!!.onProfileDialogViewProfileClick(user)
                Utils.trackSessionEvent("Lp", session)
            }
            R.id.profileUserLevel -> {
                when {
                    // Both an actionListener and a roomId are needed for the room-aware level
                    // callback; otherwise the plain one is used.
                    actionListener != null && roomId != null -> actionListener!!.onProfileDialogLevelClick(user, roomId!!, roomName)
                    else -> profileListener?.onProfileDialogLevelClick(user)
                }
                return
            }
            R.id.profileVideoCallLinear -> {
                // Requires actionListener. The same holds for kick-out below.
                actionListener!!.onProfileDialogVideoCallClick()
                Utils.trackSessionEvent("Lpvc", session)
            }
            R.id.profileReportBtn -> {
                actionListener?.onProfileDialogReportClick() ?: profileListener!!.onProfileDialogReportClick()
                return
            }
            R.id.profileBlockBtn -> {
                // Only when the user is not in PRIVATE_LIVE or READY_TO_LIVE is the profile
                // fetched for blocking. The request is enqueued, so dismiss() below runs before
                // ProfileBlockDetailsCallback gets its response.
                if (userStatus != LiveRoomType.PRIVATE_LIVE.name && userStatus != LiveRoomType.READY_TO_LIVE.name) {
                    val api = ApiClient.getRetrofitSecondary().create(API::class.java)

                    // A null user_type is sent as an empty string.
                    var st = user!!.user_type ?: ""

                    api.getProfileDetails("" + user!!.user_id, "$st").enqueue(ProfileBlockDetailsCallback(this))
                } else {
                    return
                }
            }
            R.id.profileFollowBtn, R.id.profileFollowLinear -> {
                // Runs on the thread pool with this fragment as its FollowApiListener, so the
                // result arrives in onFollowAPISuccess or onFollowAPIFailure. Returning keeps the
                // sheet open so setFollowState can update it.
                Utils.FollowUserAsync(
                    session,
                    "" + user!!.user_id,
                    "" + user!!.user_type,
                    "" + user!!.name,
                    "" + user!!.profile_image,
                    activity!!.applicationContext,
                    this
                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                return
            }
            R.id.profileKickOutBtn -> actionListener!!.onProfileDialogKickOutClick(user)
            // Safe call, so with no actionListener this only dismisses.
            R.id.profileMentionTxt ->  actionListener?.onMentionClick(user!!.name)
            else -> return
        }
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_new_profile_dialog, null, false)
        binding = NewProfileDialogBinding.bind(view)
        // The mute row has its own listener and is not routed through onClick.
        view.findViewById<LinearLayoutCompat>(R.id.profileMuteLinear).setOnClickListener(MuteToggleClickListener(this))

        binding.profileReportBtn.setOnClickListener(this)
        binding.profileBlockBtn.setOnClickListener(this)
        binding.profileKickOutBtn.setOnClickListener(this)
        binding.profileFollowBtn.setOnClickListener(this)
        binding.profileUserLevel.setOnClickListener(this)
        binding.profileViewProfileLinear.setOnClickListener(this)
        binding.profileVideoCallLinear.setOnClickListener(this)
        binding.profileFollowLinear.setOnClickListener(this) // follow
        binding.profileMentionTxt.setOnClickListener(this)

        // An exception anywhere in the fill is recorded to Crashlytics and skips the rest of the
        // fill, but the role layout below still runs.
        try {
            user?.let { userdata ->
                if (userdata.profile_image != null)
                    imageLoader.loadRoundImage(activity, binding.profileUserImg, userdata.profile_image)
                binding.profileUserName.text = userdata.name
                binding.profileUserAge.text = userdata.age
                binding.profileUserLocation.text = userdata.location
                binding.profileUserLanguage.text = userdata.language
                binding.profileUserLevel.text = userdata.level
                // Formats call_rate into the call_rate string resource.
                binding.profileCallRateTxt.text = resources.getString(R.string.call_rate, userdata.call_rate)

                AnimationUtils.loadAnimation(activity!!, R.anim.shake_anim).also {
                    binding.iconVideocall.startAnimation(it)
                }
                // Each optional field is hidden when its value is null rather than shown empty.
                binding.profileUserAge.visibility = if (userdata.age == null) View.GONE else View.VISIBLE
                binding.profileUserLocation.visibility = if (userdata.location == null) View.GONE else View.VISIBLE
                binding.profileUserLanguage.visibility = if (userdata.language == null) View.GONE else View.VISIBLE
                binding.levelImg.visibility = if (userdata.level == null) View.GONE else View.VISIBLE

                if (userdata.level != null) {
                    val tempLevel = userdata.level
                    binding.levelImg.setImageDrawable(activity!!.resources.getDrawable(AppConstants.levelDrawableMap[tempLevel]!!))

                    // For example "Lv4" gets badge level 2, while an unlisted level such as "Lv11"
                    // clears the badge with resource 0.
                    when (tempLevel) {
                        "Lv1", "Lv2"               -> binding.profileBadgeImg.setImageResource(R.drawable.ic_badge_level_1)
                        "Lv3", "Lv4", "Lv5"        -> binding.profileBadgeImg.setImageResource(R.drawable.ic_badge_level_2)
                        "Lv6", "Lv7", "Lv8"        -> binding.profileBadgeImg.setImageResource(R.drawable.ic_badge_level_3)
                        "Lv9", "Lv10", "Lv15"      -> binding.profileBadgeImg.setImageResource(R.drawable.ic_badge_level_4)
                        "Lv20"                     -> binding.profileBadgeImg.setImageResource(R.drawable.ic_badge_level_5)
                        else                       -> binding.profileBadgeImg.setImageResource(0)
                    }
                }
                setGenderIcon(userdata.user_type)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // Four layouts are possible: moderator and owner, moderator only, viewing one's own
        // profile, or any other viewer.
        if (isModerator && isOwner) {
            binding.profileKickOutBtn.visibility = View.GONE
            binding.profileBlockBtn.visibility = View.GONE
            binding.profileFollowBtn.visibility = View.GONE
            binding.bottomLine.visibility = View.GONE
            binding.profileFollowLinear.visibility = View.VISIBLE
            binding.profileVideoCallLinear.visibility = View.GONE
        } else if (isModerator && !isOwner) {
            binding.profileKickOutBtn.visibility = View.VISIBLE
            binding.profileBlockBtn.visibility = View.VISIBLE
            binding.profileFollowBtn.visibility = View.GONE
            binding.bottomLine.visibility = View.VISIBLE
            binding.profileFollowLinear.visibility = View.VISIBLE
            binding.profileVideoCallLinear.visibility = View.GONE

            binding.profileMuteLinear.visibility = View.VISIBLE
            binding.view2.visibility = View.VISIBLE
            binding.profileMentionTxt.visibility = View.VISIBLE
            binding.profileViewProfileLinear.visibility = View.GONE

            // Checks the mute state for this user off the main thread.
            AsyncTask.execute(MuteCheckRunnable(this))

        } else if (session!!.getStringValue("user_id") == user!!.user_id) {
            binding.profileFollowLinear.visibility = View.GONE
            binding.profileViewProfileLinear.visibility = View.GONE
            binding.profileKickOutBtn.visibility = View.GONE
            binding.profileBlockBtn.visibility = View.GONE
            binding.profileFollowBtn.visibility = View.GONE
            binding.bottomLine.visibility = View.GONE
            binding.profileReportBtn.visibility = View.GONE
        }
        else {
            binding.profileFollowLinear.visibility = View.VISIBLE
            binding.profileFollowBtn.visibility = View.VISIBLE
            binding.profileViewProfileLinear.visibility = View.VISIBLE
            binding.bottomLine.visibility = View.VISIBLE
            binding.profileReportBtn.visibility = View.VISIBLE
            binding.profileMentionTxt.visibility = View.VISIBLE

            binding.profileKickOutBtn.visibility = View.GONE
            binding.profileBlockBtn.visibility = View.GONE
            binding.profileMuteLinear.visibility = View.GONE
            binding.view2.visibility = View.GONE
        }
        // The follow lookup runs on a new thread, but join() makes the main thread wait for it. If
        // the wait is interrupted, isValid is read as it stands.
        if (session!!.getStringValue("user_id") != user!!.user_id) {
            val daoCheckRunnable = Utils.DaoCheckRunnable(user!!.user_id, userDao!!)
            val daoCheckThread = Thread(daoCheckRunnable)
            daoCheckThread.start()
            try {
                daoCheckThread.join()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            isFollowing = daoCheckRunnable.isValid
            setFollowState(isFollowing)
        }
        setGenderIcon(user!!.user_type)

        // Resolves the block icon state in the background after the view is returned.
        AsyncTask.execute(BlockIconCheckRunnable(this))
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Only profileListener is cleared here; actionListener keeps its reference.
        profileListener = null
    }

    fun setGenderIcon(gender: String?) {
        // "1" maps to the female icon, null to the generic icon, and any other value to the male
        // icon.
        val resource: Int = when (gender) {
            "1"  -> R.drawable.ic_female
            null -> R.drawable.ic_gender
            else -> R.drawable.ic_male
        }
        binding.profileUserAge.setCompoundDrawablesWithIntrinsicBounds(resource, 0, 0, 0)
    }

    /**
     * Only a true result changes the view. Hosts are told of the follow only when the viewer is
     * neither moderator nor owner.
     */
    override fun onFollowAPISuccess(isFollowing: Boolean) {
        if (isFollowing) {
            setFollowState(isFollowing)
            if (!isModerator && !isOwner) {
                actionListener?.onProfileDialogFollowClick()
            }
        }
    }

    /**
     * The follow button is hidden in both states. The follow row stays visible only while not
     * following.
     */
    fun setFollowState(isFollowing: Boolean) {
        if (isFollowing) {
            binding.profileFollowBtn.visibility = View.GONE
            binding.profileFollowLinear.visibility = View.GONE
        } else {
            binding.profileFollowBtn.visibility = View.GONE
            binding.profileFollowLinear.visibility = View.VISIBLE
        }
    }

    /**
     * Failures leave the sheet unchanged.
     */
    override fun onFollowAPIFailure(message: String?) { }

    companion object {
        val TAG = ProfileDialogFragment::class.java.simpleName
    }
}
