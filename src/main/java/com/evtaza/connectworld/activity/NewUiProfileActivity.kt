package com.evtaza.connectworld.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Rect
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.gson.JsonElement
import com.milky.lite.R
import com.evtaza.connectworld.Constants
import com.evtaza.connectworld.adapter.GiftAdapter
import com.evtaza.connectworld.adapter.OnlineCallAdapter
import com.evtaza.connectworld.adapter.UserPostAdapter
import com.evtaza.connectworld.base.BaseActivity
import com.evtaza.connectworld.base.ReportSubmitClickListener
import com.evtaza.connectworld.databinding.ActivityNewUiProfileBinding
import com.evtaza.connectworld.dialogfragment.BlockDialogFragment
import com.evtaza.connectworld.dialogfragment.NetworkDialogFragment
import com.evtaza.connectworld.dialogfragment.ReportDialogFragment
import com.evtaza.connectworld.enumclass.UserStatus
import com.evtaza.connectworld.eventbus.EventBusModel
import com.evtaza.connectworld.listener.BlockUserListener
import com.evtaza.connectworld.adapter.ChatClickListener
import com.evtaza.connectworld.listener.DialogDismissListener
import com.evtaza.connectworld.listener.FollowListener
import com.evtaza.connectworld.adapter.GiftAdapter.GiftClickListener
import com.evtaza.connectworld.listener.OnlineCallJoinListener
import com.evtaza.connectworld.listener.ProfileDialogListener
import com.evtaza.connectworld.model.AllUserModeV1
import com.evtaza.connectworld.model.CallDetailsModel
import com.evtaza.connectworld.model.ChatConversationMakin
import com.evtaza.connectworld.model.GiftCount
import com.evtaza.connectworld.model.MenuModel
import com.evtaza.connectworld.model.NewUserProfileDetailModel
import com.evtaza.connectworld.model.NotificationModelResponse
import com.evtaza.connectworld.model.UserPostModel
import com.evtaza.connectworld.model.UsersDetailsModelV1
import com.evtaza.connectworld.retrofit.API
import com.evtaza.connectworld.retrofit.ApiClient
import com.evtaza.connectworld.roomdb.dao.BlockDao
import com.evtaza.connectworld.roomdb.db.AppDB
import com.evtaza.connectworld.utility.WindowUtils
import com.evtaza.connectworld.utils.AppUtils
import com.evtaza.connectworld.utils.Utils
import com.evtaza.connectworld.viewmodels.ProfileDetailsTask
import com.evtaza.connectworld.viewmodels.ProfileViewModel
import com.evtaza.connectworld.zego.view.activity.ZegoOnGoingActivity
import com.evtaza.connectworld.zego.view.listener.PermissionListener
import com.evtaza.connectworld.zego.view.listener.ZegoListener

import de.hdodenhof.circleimageview.CircleImageView

import java.io.IOException
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class NewUiProfileActivity : BaseActivity(), View.OnClickListener, BlockUserListener,
    CacheDataSource.EventListener, ReportDialogFragment.ReportListener, OnlineCallAdapter.OnlineCallListener,
    FollowListener, NetworkDialogFragment.NetworkListener, PermissionListener, GiftClickListener,
    ChatClickListener, ProfileDialogListener, ZegoListener, AppUtils.AppConfigListener,
    OnlineCallJoinListener, DialogDismissListener {
    @JvmField
    var notifyIconView: AppCompatImageView? = null
    /**
     * Views inside the message banner (notifyDialog), looked up in ini() and filled by
     * onMessageEvent with the sender's name, message and avatar.
     */
    lateinit var tvName: AppCompatTextView
    lateinit var tvMessage: AppCompatTextView
    lateinit var ivAvatar: CircleImageView
    /**
     * The status listener currently attached under databaseReference's "status" child;
     * listenUserStatus swaps it and onDestroy detaches it.
     */
    @JvmField
    var statusListener: ValueEventListener? = null
    @JvmField
    var onlineCallAdapter: OnlineCallAdapter? = null
    @JvmField
    var userName: String? = null
    /**
     * Its profileData LiveData is filled by ProfileDetailsTask for userId and observed by
     * ProfileListObserver, both set up in ini().
     */
    lateinit var profileViewModel: ProfileViewModel
    /**
     * Id of the system notification that opened this screen, read from the "notificatioId" extra;
     * with no extra it is 0 and id 0 is cancelled.
     */
    @JvmField
    var notificationId = 0
    lateinit var notificationManager: NotificationManagerCompat
    lateinit var binding: ActivityNewUiProfileBinding
    lateinit var activity: NewUiProfileActivity
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Room DAO of the local block list, set in ini(). Code below branches on what getBlockList
     * returns for the profile's user: two rows, exactly one row (then on its blockType), or any
     * other count.
     */
    lateinit var blockDao: BlockDao
    /**
     * The viewed user's id: the "user_id" extra, or the intent model's user_id when that extra is
     * absent. It stays null until ini() has run, which onResume checks before fetching.
     */
    @JvmField
    var userId: String? = null
    /**
     * Built in ini() from the intent model and replaced through setProfileDetail; paths below
     * either return early while it is null or dereference it with !!.
     */
    @JvmField
    var profileDetail: NewUserProfileDetailModel.ProfileDetail? = null
    lateinit var mContext: Context
    /**
     * Player for post audio previews. playAudio replaces it with a new instance; stopMediaPlayer
     * and stopVoicePlayer stop and release it only while it is playing; onDestroy releases it and
     * sets it to null.
     */
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    /**
     * Slide-in (top_to_bottom) and slide-out (bottom_to_top) animations of the fake-call layer,
     * loaded once in ini().
     */
    lateinit var topToBottomAnim: Animation
    lateinit var bottomToTopAnim: Animation
    /**
     * Ticks counted by the current fake-call countdown; onFinish resets it to 0 and the tick at
     * which it equals 7 dismisses the shown fake call.
     */
    @JvmField
    var tickCount = 0
    /**
     * Countdown length in ms before the fake call appears: 5000 from ini() for the first round,
     * then 60000 once onFinish has shown the layer.
     */
    @JvmField
    var fakeCallDelay = 0
    /**
     * Created by setupAdapter over postList and profileDetail.
     */
    lateinit var postAdapter: UserPostAdapter
    @JvmField
    var visibleItemCount = 0
    @JvmField
    var totalItemCount = 0
    @JvmField
    var pastVisibleItems = 0
    lateinit var recyclerView: RecyclerView
    /**
     * The last message delivered by onMessageEvent; the banner click reads its type, sender and
     * conversation to choose what to open.
     */
    @JvmField
    var notificationModel: NotificationModelResponse? = null
    /**
     * Plays the web_message sound when a banner arrives; created on first use and released and
     * nulled by startStopOutGoingCall(false).
     */
    @JvmField
    var messagePlayer: MediaPlayer? = null
    lateinit var commonUtils: Utils
    /**
     * Built in ini() and attached to playerView without controls; updateStatusUi plays the muted
     * live stream through it and onDestroy releases it and sets it to null.
     */
    @JvmField
    var exoPlayer: SimpleExoPlayer? = null
    /**
     * Created in onCreate and reused; clicks check isAdded and isVisible before showing them, so
     * repeated taps do not add the same fragment twice.
     */
    lateinit var blockDialog: BlockDialogFragment
    lateinit var reportDialog: ReportDialogFragment
    /**
     * The "model" parcelable from the intent; the call paths hand it to checkCallPermission and
     * startVideoCall.
     */
    @JvmField
    var userModel: AllUserModeV1.UsersBean? = null
    /**
     * Banner for an incoming in-app message: shown by onMessageEvent, hidden by a timer, and
     * clickable while visible.
     */
    lateinit var notifyDialog: LinearLayout
    lateinit var privateAccountLayout: ConstraintLayout
    /**
     * Set by onMessageEvent; while true, the fake-call countdown's onFinish neither shows the fake
     * call nor starts another round.
     */
    @JvmField
    var isNotificationShown = false
    /**
     * Passed to EndUserGiftActivity; setUserLevel replaces the "Lv0" default.
     */
    @JvmField
    var userLevel: String? = "Lv0"
    @JvmField
    var isFirstTime = true
    @JvmField
    val TAG: String = NewUiProfileActivity::class.java.simpleName
    /**
     * The running fake-call countdown. updateStatusUi starts one only while this is null; it is
     * assigned on every start and never set back to null in this class, while onStop and onDestroy
     * cancel it.
     */
    @JvmField
    var fakeCallTimer: CountDownTimer? = null
    /**
     * Holds the banner's hide timer so a newer banner can cancel the older one; onDestroy cancels
     * it and clears the field.
     */
    private var zoomTimer: Timer? = null
    /**
     * Backing list handed to UserPostAdapter by setupAdapter; being a val, the same list instance
     * serves the whole screen.
     */
    @JvmField
    val postList: ArrayList<UserPostModel> = ArrayList()
    @JvmField
    var isLoading = false
    /**
     * Returned as is by getPendingCount.
     */
    @JvmField
    var currentPage = 0
    @JvmField
    var nextPageUrl = ""
    /**
     * The viewer's own "user_type" from the session, read in ini(); updateCallButtonState and the
     * fake-call check compare it with "0", "1" and "2".
     */
    @JvmField
    var myUserType: String? = ""
    /**
     * The viewed user's type from the intent model; it is sent with the profile request, as an
     * empty string when null.
     */
    @JvmField
    var userType: String? = ""
    /**
     * The viewed user's call rate as text; updateStatusUi parses it with Integer.parseInt and
     * treats any value of 0 or less as a free call.
     */
    @JvmField
    var callRate: String? = ""
    @JvmField
    var profileImage: String? = ""
    /**
     * Where the screen was opened from. "notify" can force the settings load in onCreate, and
     * "call" here or "liveMale" in intentFrom makes leaveProfile open NewMainActivity before
     * finishing.
     */
    @JvmField
    var intentWayFrom: String? = ""
    @JvmField
    var intentFrom: String? = ""
    /**
     * Written only by setFollowFlag; the follow click reads isFollowed, not this field.
     */
    @JvmField
    var followStatus = false
    /**
     * Current follow state. The follow click clears it before an unfollow request is sent, and
     * onFollowAPISuccess, onUnfollowAPISuccess and FollowCallback set it from the replies.
     */
    @JvmField
    var isFollowed = false
    /**
     * True from onStart or onResume until onDestroy (onPause and onStop leave it set); dialogs are
     * shown, and ini() fetches the profile, only while it is true.
     */
    @JvmField
    var isActive = false
    /**
     * Last status string read from the database; the call button refuses to call while it equals
     * "PRIVATE_LIVE".
     */
    @JvmField
    var userStatus: String? = ""
    /**
     * Returned by getSuggestedList.
     */
    @JvmField
    var menuList: ArrayList<MenuModel> = ArrayList()

    // Members the screen's helper classes read (post dialog, likes, audio, gifts, post paging).
    lateinit var context: Context
    @JvmField
    var imageLoader: AppUtils = AppUtils()
    @JvmField
    var giftAdapter: GiftAdapter? = null
    @JvmField
    var postType: String = ""
    @JvmField
    var isScrolling = false
    @JvmField
    var firstVisibleItem = 0
    /**
     * Cleared by handleDialogAction and onDialogClosed when the post preview closes.
     */
    @JvmField
    var dialogOpen = false
    @JvmField
    var canLike = true
    /**
     * Set in ini() when the profile is the viewer's own.
     */
    @JvmField
    var hideReport = false
    @JvmField
    var arrowImage: AppCompatImageView? = null
    /**
     * Stored by showAudioDialog before the call permission check.
     */
    @JvmField
    var audioUrl: String? = null
    @JvmField
    var outgoingCallActive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtils.setFullScreen(window)
        binding = ActivityNewUiProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this
        setFirebaseEvent(session!!.getString("user_id"), "event_users_post_and_profile_page_activity")
        // Both extras may be absent and then stay null; the comparisons below use "==" with the
        // literal on the left, which is null-safe.
        intent.also {
            intentWayFrom = it.getStringExtra("intent_way_from")
            intentFrom = it.getStringExtra("intent_from")
        }
        // The notification that opened the screen is removed from the tray whatever path follows.
        notificationManager = NotificationManagerCompat.from(applicationContext)
        notificationId = intent.getIntExtra("notificatioId", 0)
        notificationManager.cancel(notificationId)
        // && binds tighter than ||, so the settings load first either when the screen came from a
        // notification while Constants.isAppRunning is false, or whenever Constants.configData is
        // empty. The !! is reached only after the value equals "notify", so it cannot fail.
        if ("notify" == intentWayFrom && !intentWayFrom!!.isEmpty() && !Constants.isAppRunning
            || Constants.configData.isEmpty()
        ) {
            // Runs on the thread pool; ini() then runs from onSuccess, or from onFailed when
            // Constants.isNetworkConnected is true.
            AppUtils.AppConfigTask(this, session, firebaseAnalytics, this, getCurrentVersionName()).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR
            )
        } else
            ini()
        // Created after ini() when ini() runs synchronously; only later clicks and callbacks use
        // them.
        blockDialog = BlockDialogFragment()
        reportDialog = ReportDialogFragment()
    }

    fun ini() {
        // Double-checked creation of the shared database: the lock is taken only when
        // AppDB.dbinstance is null, and the field is read again inside it so two callers holding
        // the same lock do not both build one.
        var db = AppDB.dbinstance
        if (db == null) {
            synchronized(this) {
                db = AppDB.dbinstance
                if (db == null) {
                    // allowMainThreadQueries lets DAO calls run on the UI thread, and
                    // fallbackToDestructiveMigration drops and recreates the tables when a schema
                    // version change has no migration.
                    val database = Room.databaseBuilder(applicationContext, AppDB::class.java, "milkyop")
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build()
                    AppDB.dbinstance = database
                    db = database
                }
            }
        }
        blockDao = db!!.blockDao()
        mContext = this
        context = this
        commonUtils = Utils()
        exoPlayer = SimpleExoPlayer.Builder(this).build()
        bottomToTopAnim = AnimationUtils.loadAnimation(
            applicationContext, R.anim.bottom_to_top
        )
        topToBottomAnim = AnimationUtils.loadAnimation(
            applicationContext, R.anim.top_to_bottom
        )
        // The first fake call comes 5000 ms after its countdown starts; onFinish lengthens later
        // rounds to 60000 ms.
        fakeCallDelay = 5000
        binding.playerView.run {
            player = exoPlayer
            useController = false
        }
        mediaPlayer = MediaPlayer()
        userId = intent.getStringExtra("user_id")
        privateAccountLayout = findViewById(R.id.private_account)
        binding.mainContent.alpha
        notifyDialog = findViewById(R.id.notifyDialouge)

        tvMessage = findViewById(R.id.tvMessage)
        tvName = findViewById(R.id.tvName)
        ivAvatar = findViewById(R.id.ivAvatar)

        // Gifts are laid out five per row.
        binding.giftRecycler.layoutManager = GridLayoutManager(this@NewUiProfileActivity, 5)
        // Starts disabled; onClick starts a call only while it is enabled, and
        // updateCallButtonState and the post-click delay turn it on.
        binding.constraintLayoutVideoCall.isEnabled = false

        profileViewModel =
            ViewModelProvider(this).get(ProfileViewModel::class.java)
        userModel = intent.getParcelableExtra("model")
        binding.fixNowLayout.setListener(fixNowListener)
        myUserType = session!!.getString("user_type")

        // Three cases: with both the "user_id" extra and a model, a ProfileDetail is built from
        // the model at once so follow and chat can act before the reply; with no user_id but a
        // model, the model supplies the id; with neither, the app restarts at SplashActivity and
        // this screen finishes. A user_id with no model sets nothing here.
        val model = userModel
        if (userId != null && model != null) {
            profileDetail = NewUserProfileDetailModel.ProfileDetail(
                model.user_id, model.name,
                model.profile_image, model.device_token,
                model.call_rate
            )
            userName = model.name
            userType = model.user_type
            callRate = model.call_rate
            profileImage = model.profile_image
            commonUtils.loadProfileImage(mContext, binding.profilePicture, binding.profilePictureLottie, model.profile_image)
        } else if (userId == null) {
            if (model == null) {
                startActivity(Intent(this, SplashActivity::class.java))
                finish()
            } else {
                userType = model.user_type
                callRate = model.call_rate
                userName = model.name
                profileImage = model.profile_image
                userId = model.user_id
                commonUtils.loadProfileImage(mContext, binding.profilePicture, binding.profilePictureLottie, model.profile_image)
            }
        }

        // The chat click opens a chat only while this is enabled and shows a "not available" toast
        // otherwise.
        binding.clChat.isEnabled = false

        // On the viewer's own profile, call, chat, follow, report, block and live-preview controls
        // are hidden; for other users chat shows only when Constants.chatStatus is "enable".
        if (commonUtils.isCurrentUser(this, userId)) {
            hideReport = true
            binding.clChat.visibility = View.GONE
            binding.lltBottom.visibility = View.GONE
            binding.livePreview.visibility = View.GONE
            binding.constraintLayoutCoverPic.visibility = View.VISIBLE
            binding.clFollow.visibility = View.GONE
            binding.profileReportBtn.visibility = View.GONE
            binding.profileBlockBtn.visibility = View.GONE
            binding.clCall.visibility = View.GONE
        } else {
            if (Constants.chatStatus == "enable") {

                binding.clChat.visibility = View.VISIBLE
            }
            else
                binding.clChat.visibility = View.GONE

            binding.clCall.visibility = View.VISIBLE
        }
        exoPlayer!!.addListener(ExoPlayerEventListener(this))
        ProfileLoadThread(this).start()

        // Posts are shown three per row with 10 dp of spacing converted to pixels and rounded; at
        // a display density of 2.0, spacingPx is Math.round(20.0) = 20.
        layoutManager = GridLayoutManager(this, 3)
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                Math.round(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10f,
                        this.resources.displayMetrics
                    )
                ),
                true
            )
        )
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Tells the RecyclerView that adapter changes do not change its own size, so it skips
        // re-measuring itself on them.
        recyclerView.setHasFixedSize(true)

        // Every clickable control routes to onClick, which dispatches by view id.
        binding.profilePicture.setOnClickListener(this)
        binding.fakeCallLayer.fakeCallLayer.setOnClickListener(this)
        binding.fakeCallLayer.fakeCallAcceptBtn.setOnClickListener(this)
        binding.fakeCallLayer.fakeCallEndBtn.setOnClickListener(this)
        binding.constraintLayoutVideoCall.setOnClickListener(this)
        binding.clFollow.setOnClickListener(this)
        binding.clChat.setOnClickListener(this)
        notifyDialog.setOnClickListener(this)
        binding.livePreview.setOnClickListener(this)
        binding.profileReportBtn.setOnClickListener(this)
        binding.profileBlockBtn.setOnClickListener(this)
        binding.profileUnBlockBtn.setOnClickListener(this)
        binding.unblockBtn.setOnClickListener(this)
        binding.backBtn.setOnClickListener(this)
        binding.emptyBackBtn.setOnClickListener(this)
        binding.blockBackBtn.setOnClickListener(this)
        binding.giftTextConstraint.setOnClickListener(this)
        binding.followerClyt.setOnClickListener(this)
        binding.followingClyt.setOnClickListener(this)
        binding.clCall.setOnClickListener(this)

        // LiveData still hands a value set before observe() to ProfileListObserver once this
        // activity is at least started, so registering after execute() loses nothing.
        ProfileDetailsTask(profileViewModel, userId).execute()
        // When the settings had to be loaded first, onResume ran before userId was known: the
        // profile is fetched now.
        if (isActive) {
            binding.userProfileProgressBar.visibility = View.VISIBLE
            webservicehitforprofileDetails()
        }
        profileViewModel.profileData.observe(this, ProfileListObserver(this))
        getCallEnd()
        // The full-image view is only clickable when the intent model gave a non-empty image URL.
        val image = profileImage
        binding.profilePicture.isEnabled = !(image == null || image.isEmpty())
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View) {
        when (view.id) {
            R.id.backBtn, R.id.blockBackBtn, R.id.emptyBackBtn -> leaveProfile()

            // No network gives a toast, a "PRIVATE_LIVE" status gives a toast, and a disabled
            // button gives the "not available" toast. Otherwise the button is disabled for
            // Constants.callButtonDelay ms, so repeated taps in that window show the toast instead
            // of starting more calls.
            R.id.clCall, R.id.constraintLayoutVideoCall, R.id.videoIcon -> {
                if (Utils.isNetworkAvailable(
                        activity
                    )
                ) {
                    if ("PRIVATE_LIVE" == userStatus) {

                        Toast.makeText(
                            activity,
                            "Host is in private live!!",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else
                        if (binding.constraintLayoutVideoCall.isEnabled) {
                            // Without an intent model the permission check is skipped, while
                            // onVideoCallClicked and the tracking below still run.
                            userModel?.let {
                                checkCallPermission(it, this)
                            }
                            setFirebaseEvent(
                                session!!.getString(
                                    "user_id"
                                ), "event_users_post_and_profile_page_video_call_button"
                            )
                            binding.constraintLayoutVideoCall.isEnabled = false
                            Handler(Looper.getMainLooper())
                                .postDelayed(
                                    {
                                        binding.constraintLayoutVideoCall.isEnabled = true
                                    }, Constants.callButtonDelay.toLong()
                                )
                            onVideoCallClicked()
                            AppUtils.trackEvent(
                                "Pvc",
                                session
                            )

                        } else
                            Toast.makeText(
                                activity,
                                "Currently this feature is not available!!",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                } else Toast.makeText(
                    activity,
                    "Internet connection is not available. Please check and try again",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

            // The chat partner is built from profileDetail; the "Pc" event is tracked whether or
            // not the chat opened.
            R.id.clChat -> {
                val detail = profileDetail
                if (binding.clChat.isEnabled && detail != null) {
                    setFirebaseEvent(session!!.getString("user_id"), "event_users_post_and_profile_page_chat_button")
                    openChatRoom(
                        this, UsersDetailsModelV1.UserDetailBean(
                            detail.user_id, detail.name, detail.profile_image,
                            detail.device_token, detail.call_rate, detail.zego_url, detail.energy, detail.user_type
                        ),
                        this
                    )
                } else {
                    Toast.makeText(activity, "Currently this feature is not available!!", Toast.LENGTH_SHORT).show()
                }
                AppUtils.trackEvent("Pc", session)
            }

            R.id.clFollow -> {
                // getBlockList reads Room, so the check runs on an AsyncTask thread. When the user
                // is blocked, two rows, one row with blockType "1" and one row of another type
                // each pick a different UI runnable; any other row count returns with no UI
                // change.
                AsyncTask.execute(object : Runnable {
                    override fun run() {
                        val detail = profileDetail ?: return
                        if (blockDao.isBlocked(detail.user_id)) {
                            val response = blockDao.getBlockList(profileDetail!!.user_id)
                            val uiRunnable: Runnable = if (response.size == 2) {
                                FollowBothBlockedRunnable(this@NewUiProfileActivity)
                            } else if (response.size == 1) {
                                if ("1" == response[0].blockType)
                                    FollowSelfBlockedRunnable(this@NewUiProfileActivity)
                                else
                                    FollowOtherBlockedRunnable(this@NewUiProfileActivity)
                            } else {
                                return
                            }
                            activity.runOnUiThread(uiRunnable)
                        } else {
                            // Not blocked: audio stops and a further thread sends the request.
                            // Unfollow clears isFollowed before its request; follow leaves it to
                            // onFollowAPISuccess. Either way a non-daemon Timer posts the end
                            // runnable 4000 ms later whatever the request returned, and if
                            // profileDetail is null by then the thread returns before scheduling
                            // it.
                            stopMediaPlayer()
                            object : Thread() {
                                override fun run() {
                                    super.run()
                                    val timer: Timer
                                    val task: TimerTask
                                    if (isFollowed) {
                                        isFollowed = false
                                        runOnUiThread(UnfollowStartRunnable(this@NewUiProfileActivity))
                                        val profile = profileDetail ?: return
                                        AppUtils.UnfollowTask(
                                            session,
                                            "" + profile.profile_image,
                                            "" + profile.name, "" + profile.user_id,
                                            "" + profile.user_type,
                                            this@NewUiProfileActivity,
                                            this@NewUiProfileActivity
                                        ).executeOnExecutor(
                                            AsyncTask.THREAD_POOL_EXECUTOR
                                        )

                                        timer = Timer(false)
                                        task = object : TimerTask() {
                                            override fun run() {
                                                runOnUiThread(UnfollowEndRunnable(this@NewUiProfileActivity))
                                            }
                                        }
                                    } else {
                                        runOnUiThread(FollowStartRunnable(this@NewUiProfileActivity))
                                        val profile = profileDetail ?: return
                                        AppUtils.FollowTask(
                                            session,
                                            "" + profile.user_id, "" + profile.user_type,
                                            "" + profile.name,
                                            "" + profile.profile_image,
                                            this@NewUiProfileActivity,
                                            this@NewUiProfileActivity
                                        ).executeOnExecutor(
                                            AsyncTask.THREAD_POOL_EXECUTOR
                                        )
                                        timer = Timer(false)
                                        task = object : TimerTask() {
                                            override fun run() {
                                                runOnUiThread(FollowEndRunnable(this@NewUiProfileActivity))
                                            }
                                        }
                                    }
                                    timer.schedule(task, 4000L)
                                }
                            }.start()
                        }
                    }
                })
            }

            // Accepting the fake call starts a real call attempt: permission check, the layer
            // slides out, its dismissal is scheduled and onVideoCallClicked runs.
            R.id.fakeCallAcceptBtn -> {
                setFirebaseEvent(session!!.getString("user_id"), "event_profile_fake_call_accept_button")
                checkCallPermission(userModel, this)
                binding.fakeCallLayer.fakeCallLayer.startAnimation(bottomToTopAnim)
                binding.fakeCallLayer.fakeCallLayer.visibility = View.GONE
                scheduleFakeCallDismiss()
                onVideoCallClicked()
                AppUtils.trackEvent(
                    "Pfvc",
                    session
                )
            }

            // Declining, or tapping the layer itself, stops audio and hides the fake call without
            // any call attempt.
            R.id.fakeCallEndBtn, R.id.fakeCallLayer -> {
                stopMediaPlayer()
                setFirebaseEvent(session!!.getString("user_id"), "event_profile_fake_call_end_button")
                binding.fakeCallLayer.fakeCallLayer.startAnimation(bottomToTopAnim)
                binding.fakeCallLayer.fakeCallLayer.visibility = View.GONE
                scheduleFakeCallDismiss()
            }

            // The "userId" extra is added only once profileDetail is set.
            R.id.followerClyt -> {
                val i = Intent(this, NewUserFollowActivity::class.java)
                i.putExtra("IsFrom", Constants.isFromFollower)
                profileDetail?.let { i.putExtra("userId", it.user_id) }
                startActivity(i)
            }

            R.id.followingClyt -> {
                val i = Intent(this, NewUserFollowActivity::class.java)
                i.putExtra("IsFrom", Constants.isFromFollowing)
                profileDetail?.let { i.putExtra("userId", it.user_id) }
                startActivity(i)
            }

            // Nothing opens until profileDetail is set; the id comes from userId while name, image
            // and level come from the profile.
            R.id.giftTextConstraint -> {
                profileDetail?.let {
                    val i = Intent(this, GiftReceivedActivity::class.java)
                    i.putExtra("id", userId)
                    i.putExtra("name", it.name)
                    i.putExtra("image", it.profile_image)
                    i.putExtra("user_level", it.level)
                    startActivity(i)
                }
            }

            R.id.livePreview -> {

                // Same block decision as the follow click. When not blocked, LiveStartRunnable is
                // posted with a LiveBlockCheckTask made without a view, and with the clicked view.
                AsyncTask.execute(object : Runnable {
                    override fun run() {
                        val detail = profileDetail ?: return
                        if (blockDao.isBlocked(detail.user_id)) {
                            val response = blockDao.getBlockList(profileDetail!!.user_id)
                            val uiRunnable: Runnable = if (response.size == 2) {
                                LiveBothBlockedRunnable(this@NewUiProfileActivity)
                            } else if (response.size == 1) {
                                if ("1" == response[0].blockType)
                                    LiveSelfBlockedRunnable(this@NewUiProfileActivity)
                                else
                                    LiveOtherBlockedRunnable(this@NewUiProfileActivity)
                            } else {
                                return
                            }
                            activity.runOnUiThread(uiRunnable)
                        } else {
                            activity.runOnUiThread(LiveStartRunnable(LiveBlockCheckTask(this@NewUiProfileActivity), view))
                        }
                    }
                })
            }

            // Acts only while the banner is visible and a message has arrived. An
            // "admin_support_message" opens the support page built from the session's
            // "ticket_system_url" with user_id and ticket_id query parameters; any other type
            // opens the sender's chat after the block check.
            R.id.notifyDialouge -> {
                if (notifyDialog.visibility == View.VISIBLE && notificationModel != null)
                    if (notificationModel!!.type == "admin_support_message") {
                        val i = Intent(this, WebViewTicketActivity::class.java)
                        i.putExtra("title", "Customer Service")
                        i.putExtra(
                            "weburl",
                            "" + session!!.getString("ticket_system_url") + "?user_id=" + session!!.getString("user_id") +
                                    "&ticket_id=" + notificationModel!!.fireBaseId
                        )
                        startActivity(i)
                    } else {
                        AsyncTask.execute(object : Runnable {
                            override fun run() {
                                if (blockDao.isBlocked(notificationModel!!.userId)) {
                                    val response = blockDao.getBlockList(notificationModel!!.userId)
                                    val uiRunnable: Runnable = if (response.size == 2) {
                                        NotifyBothBlockedRunnable(this@NewUiProfileActivity)
                                    } else if (response.size == 1) {
                                        if ("1" == response[0].blockType)
                                            NotifySelfBlockedRunnable(this@NewUiProfileActivity)
                                        else
                                            NotifyOtherBlockedRunnable(this@NewUiProfileActivity)
                                    } else {
                                        return
                                    }
                                    activity.runOnUiThread(uiRunnable)
                                } else {
                                    activity.runOnUiThread { notifyDialog.clearAnimation() }
                                    // Built and started on the background thread; the sender's
                                    // userId is sent as a Long, so it must be numeric text.
                                    Intent(
                                        this@NewUiProfileActivity,
                                        ChatRoomActivity::class.java
                                    ).apply {
                                        putExtra("firebaseUserId", notificationModel!!.fireBaseId)
                                        putExtra("conversationId", notificationModel!!.conversation)
                                        putExtra("name", notificationModel!!.name)
                                        putExtra("profileImage", notificationModel!!.profilePic)
                                        putExtra("userId", notificationModel!!.userId.toLong())
                                        putExtra("deviceToken", notificationModel!!.deviceId)
                                        putExtra("navFlag", "Notify")
                                        putExtra("energy", notificationModel!!.energy)
                                        putExtra("zego_url", notificationModel!!.zego_url)
                                        putExtra("user_type", userType)
                                    }.also {
                                        startActivity(it)
                                    }
                                }
                            }
                        })
                    }
            }

            // The block and both unblock buttons open the same dialog, and only when it is not
            // already added, profileDetail is set and the screen is active.
            R.id.profileBlockBtn, R.id.profileUnBlockBtn, R.id.unblockBtn -> {
                stopMediaPlayer()
                if (!blockDialog.isAdded) {
                    val detail = profileDetail
                    if (detail != null && isActive) {
                        blockDialog.setBlockData(detail.user_id, profileDetail!!.device_token, this@NewUiProfileActivity)
                        if (!supportFragmentManager.isDestroyed && !blockDialog.isVisible)
                            blockDialog.show(
                                supportFragmentManager,
                                "userprofile"
                            )
                    }
                }
            }

            // Shows the server's profile image when the profile has loaded and falls back to the
            // intent model's image.
            R.id.profilePicture -> {
                setFirebaseEvent(session!!.getString("user_id"), "event_profile_image")
                stopMediaPlayer()
                val i = Intent(this, FullImageActivity::class.java)
                i.putExtra("url", profileDetail?.profile_image ?: profileImage)
                startActivity(i)
            }

            // Shown only when not already added and while the screen is active; this activity is
            // set as its listener each time.
            R.id.profileReportBtn, R.id.userPostReportBtn -> {
                stopMediaPlayer()
                if (!reportDialog.isAdded && isActive) {
                    reportDialog.listener = this
                    if (!supportFragmentManager.isDestroyed && !reportDialog.isVisible)
                        reportDialog.show(
                            supportFragmentManager,
                            "Report"
                        )
                }
            }
        }
    }

    /**
     * ReportDialogFragment's callback with the chosen reason. "Other", in any letter case, opens a
     * dialog for free text whose submit button is handled by ReportSubmitClickListener; every
     * other reason only shows the thank-you toast here.
     */
    override fun onClickedReport(message: String?) {

        if (reportDialog.isAdded)
            reportDialog.dismiss()
        if ("Other".equals(message, ignoreCase = true)) {
            firebaseAnalytics =
                FirebaseAnalytics.getInstance(this)
            setFirebaseEvent(session!!.getString("user_id"), "event_report_user")
            val builder = AlertDialog.Builder(this)
            val inflater = LayoutInflater.from(this)
            val view = inflater.inflate(R.layout.dialog_report_user, null)
            builder.setView(view)
            val reasonEditText: EditText = view.findViewById(R.id.dialogReportReasonEd)
            val submitButton: Button = view.findViewById(R.id.dialogReportSubmitBtn)
            val dialog = builder.create()
            dialog.show()
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.window!!.attributes.windowAnimations = android.R.style.Animation_Dialog

            submitButton.setOnClickListener(
                ReportSubmitClickListener(
                    this, reasonEditText, dialog
                )
            )

        } else {
            Toast.makeText(
                applicationContext,
                "Thank you for your report, we will deal with it as soon as possible",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Styles the call and cover area for one upper-case status name: OFFLINE, BUSY and
     * PRIVATE_LIVE grey out the call button; ONLINE, LIVE and PK show it as free or paid, and LIVE
     * or PK may also start the stream preview. Any other string changes nothing.
     */
    fun updateStatusUi(status: String) {

        when (status) {
            "OFFLINE" -> {
                binding.liveConstraint.visibility = View.GONE
                binding.constraintLayoutCoverPic.visibility = View.VISIBLE

                binding.videoCall.text = "Offline"
                binding.videoCall.isEnabled = false
                binding.constraintLayoutVideoCall.background = (
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.offline_background
                        )
                        )

                binding.videoCallLottie.visibility = View.GONE
                binding.videoCallTxtLinear.visibility = View.GONE
                binding.clCall.background = (
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.profile_offline_border
                        )
                        )
                binding.constraintLayoutCoverPic.background = (
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.btn_offline_border
                        )
                        )
            }
            "ONLINE", "LIVE", "PK" -> {
                // A viewed user of type "0" gets only the free or paid styling and returns, so the
                // borders, preview and fake call below are reached only for types "1" and "2"; any
                // other type returns with nothing changed.
                if (userType.equals("0", ignoreCase = true)) {
                    // callRate and the session's "cards" must be numeric text, or Integer.parseInt
                    // throws. Rate "0" with cards "3" shows "Free"; rate "0" with cards "0" hands
                    // the decision to UserFreeCallCheckRunnable on a background thread; rate "20"
                    // shows "Video Call Me" with the rate text.
                    if (Integer.parseInt(callRate) <= 0) {
                        if (Integer.parseInt(session!!.getString("cards")) > 0) {
                            binding.constraintLayoutVideoCall.background = (
                                    ContextCompat.getDrawable(
                                        mContext,
                                        R.drawable.free_background
                                    )
                                    )
                            binding.videoCallLottie.visibility = View.GONE
                            binding.videoCall.text = "Free"
                            binding.videoCall.isEnabled = false
                            binding.videoCallTxtLinear.visibility = View.VISIBLE
                            binding.callRateTxt.visibility = View.GONE
                        } else {
                            AsyncTask.execute(UserFreeCallCheckRunnable(this))
                        }
                    } else {
                        binding.constraintLayoutVideoCall.background = null
                        binding.videoCallLottie.visibility = View.VISIBLE
                        binding.videoCall.text = "Video Call Me"
                        binding.videoCall.isEnabled = false
                        binding.videoCallTxtLinear.visibility = View.GONE
                        binding.callRateTxt.visibility = View.VISIBLE
                    }

                    binding.clCall.background = (
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.profile_message_blank_bg
                            )
                            )
                    binding.constraintLayoutCoverPic.background = null
                    return
                }
                if (!userType.equals("1", ignoreCase = true) &&
                    !userType.equals("2", ignoreCase = true)
                ) {
                    return
                }
                // Same free or paid choice as for type "0", but a zero balance of cards goes to
                // HostFreeCallCheckRunnable instead.
                if (Integer.parseInt(callRate) <= 0) {
                    if (Integer.parseInt(session!!.getString("cards")) > 0) {
                        binding.constraintLayoutVideoCall.background = (
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.free_background
                                )
                                )
                        binding.videoCallLottie.visibility = View.GONE
                        binding.videoCall.text = "Free"
                        binding.videoCall.isEnabled = false
                        binding.videoCallTxtLinear.visibility = View.VISIBLE
                        binding.callRateTxt.visibility = View.GONE
                    } else {
                        AsyncTask.execute(HostFreeCallCheckRunnable(this))
                    }
                } else {
                    binding.constraintLayoutVideoCall.background = null
                    binding.videoCallLottie.visibility = View.VISIBLE
                    binding.videoCall.text = "Video Call Me"
                    binding.videoCall.isEnabled = false
                    binding.videoCallTxtLinear.visibility = View.GONE
                    binding.callRateTxt.visibility = View.VISIBLE
                }

                binding.constraintLayoutCoverPic.background = (
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.btn_online_border
                        )
                        )

                // live_status values "3" to "6" repaint the call and cover borders with the online
                // drawables; profileDetail must be set to reach this point.
                if (
                    profileDetail!!.live_status == "3" ||
                    profileDetail!!.live_status == "4" ||
                    profileDetail!!.live_status == "5" ||
                    profileDetail!!.live_status == "6"
                ) {
                    binding.clCall.background = (
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.profile_online_border
                            )
                            )
                    binding.constraintLayoutCoverPic.background = (
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.btn_online_border
                            )
                            )
                }

                // The preview plays only for LIVE or PK when the session's "diamond" count, "0" by
                // default, is above 0: the cover is swapped for the live container, the badge is
                // set, and zego_url plays through an RTMP progressive source at volume 0. Errors
                // while building the source are printed and recorded in Crashlytics, and the
                // screen carries on.
                if (("LIVE" == status || "PK" == status) && Integer.parseInt(
                        session!!.getStringWithDefault(
                            "diamond",
                            "0"
                        )
                    ) > 0
                ) {
                    binding.constraintLayoutCoverPic.visibility = View.GONE
                    binding.liveConstraint.visibility = View.VISIBLE
                    setLevelBadge()
                    val zegoUrl: String? = profileDetail!!.zego_url
                    try {
                        exoPlayer?.let {
                            binding.playerView.player = it
                            exoPlayer!!.volume = 0F
                            val itemfactory = RtmpDataSourceFactory()
                            val videoSource: ProgressiveMediaSource =
                                ProgressiveMediaSource.Factory(itemfactory)
                                    .createMediaSource(MediaItem.fromUri(Uri.parse(zegoUrl)))


                            exoPlayer!!.setMediaSource(videoSource)
                            exoPlayer!!.prepare()
                            exoPlayer!!.playWhenReady = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                // A type "0" viewer with no diamonds gets the fake-call countdown; because
                // fakeCallTimer must still be null, this path starts it at most once per screen,
                // e.g. diamond "0" starts it and diamond "5" does not.
                if (myUserType.equals("0", ignoreCase = true) && Integer.parseInt(
                        session!!.getStringWithDefault(
                            "diamond",
                            "0"
                        )
                    ) <= 0 && fakeCallTimer == null
                ) {
                    startFakeCallTimer()
                }
            }
            "BUSY", "PRIVATE_LIVE" -> {
                binding.liveConstraint.visibility = View.GONE
                binding.constraintLayoutCoverPic.visibility = View.VISIBLE

                binding.videoCall.text = if ("PRIVATE_LIVE" == status) "Private Live" else "Busy"
                binding.videoCall.isEnabled = false
                binding.constraintLayoutVideoCall.background = (
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.busy_background
                        )
                        )

                binding.videoCallLottie.visibility = View.GONE
                binding.videoCallTxtLinear.visibility = View.GONE
                binding.clCall.background = (
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.profile_offline_border
                        )
                        )
                binding.constraintLayoutCoverPic.background = (
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.btn_busy_border
                        )
                        )
            }
        }
    }

    /**
     * Sends a like or dislike (isFrom) for one post; the session key is the bare post id, so after
     * an accepted request key "123" holds isFrom as text. Network failures go to showApiError with
     * this class's TAG.
     */
    fun likeDislikePost(isFrom: Int, userPostId: String) {
        setFirebaseEvent(session!!.getString("user_id"), "api_post_like_and_dislike.php")
        apiService.UserPostLikeDislike(isFrom, userPostId)
            .enqueue(object : Callback<JsonElement> {
                override fun onResponse(
                    call: Call<JsonElement>,
                    response: Response<JsonElement>
                ) {
                    // Retrofit calls onResponse for HTTP error codes too, so the like state is
                    // stored under the post id only for successful responses.
                    if (response.isSuccessful)
                        session!!.putString(userPostId, isFrom.toString())
                }

                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    this@NewUiProfileActivity.showApiError(TAG, t)
                }
            })
    }

    /**
     * The viewer's own status is never listened to.
     */
    fun checkUserStatus() {
        if (!commonUtils.isCurrentUser(
                this,
                userId
            )
        ) {
            listenUserStatus()
        }
    }

    fun listenUserStatus() {
        // The path comes from Constants.userStatusPath and userId; the value read is its "status"
        // child.
        val reference = commonUtils.getStatusReference(Constants.userStatusPath, userId)
        // This has to run before databaseReference is reassigned, because the old listener is
        // registered on the old reference.
        statusListener?.let { databaseReference.child("status").removeEventListener(it) }
        databaseReference = reference
        val postListener = object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                // Only logs the error code; the screen keeps the last status it drew.
                Log.e(TAG, "onCancelled Error : " + error.code)
            }

            // Matches the stored text case-insensitively and passes the upper-case name on, e.g.
            // "live" becomes "LIVE"; an unknown value such as "AWAY" is drawn as ONLINE and a
            // missing node as OFFLINE.
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.exists()) {
                    userStatus = snapshot.getValue(String::class.java)
                    val status = userStatus!!

                    if (status.equals("OFFLINE", ignoreCase = true)) {
                        updateStatusUi("OFFLINE")
                    } else if (status.equals("BUSY", ignoreCase = true)) {
                        updateStatusUi("BUSY")
                    } else if (status.equals("LIVE", ignoreCase = true)) {
                        updateStatusUi("LIVE")
                    } else if (status.equals("ONLINE", ignoreCase = true)) {
                        updateStatusUi("ONLINE")
                    } else if (status.equals("PK", ignoreCase = true)) {
                        updateStatusUi("PK")
                    } else if (status.equals("PRIVATE_LIVE", ignoreCase = true)) {
                        updateStatusUi("PRIVATE_LIVE")
                    } else {
                        updateStatusUi("ONLINE")
                    }
                } else {
                    updateStatusUi("OFFLINE")
                }
            }
        }
        // The listener from an earlier call is removed first; statusListener holds the one
        // attached now.
        statusListener = postListener

        reference.child("status").addValueEventListener(postListener)
    }

    // Shows the fake incoming call when the countdown ends and hides it again on the seventh tick.
    fun startFakeCallTimer() {
        // With a 1000 ms interval each tick is about one second. onFinish resets tickCount, shows
        // the layer above its siblings, switches to 60000 ms and starts a new countdown; at that
        // countdown's tick with tickCount 7, about 7 s in, the layer slides away and the countdown
        // is cancelled, so its onFinish never runs and no further fake call follows.
        fakeCallTimer = object : CountDownTimer(fakeCallDelay.toLong(), 1000L) {
            override fun onTick(l: Long) {
                if (tickCount == 7) {
                    binding.fakeCallLayer.fakeCallLayer.startAnimation(bottomToTopAnim)
                    binding.fakeCallLayer.fakeCallLayer.visibility = View.GONE
                    scheduleFakeCallDismiss()
                    fakeCallTimer?.cancel()
                }
                tickCount++
            }

            override fun onFinish() {
                tickCount = 0
                if (!isNotificationShown) {
                    binding.fakeCallLayer.fakeCallLayer.translationZ = 2F

                    binding.fakeCallLayer.fakeCallLayer.startAnimation(topToBottomAnim)
                    binding.fakeCallLayer.fakeCallLayer.visibility = View.VISIBLE

                    fakeCallDelay = 60000
                    startFakeCallTimer()
                }
            }
        }.start()
    }

    /**
     * FakeCallDismissRunnable runs on the main looper 500 ms after the caller started the
     * slide-out animation.
     */
    fun scheduleFakeCallDismiss() {
        Handler(Looper.getMainLooper()).postDelayed(FakeCallDismissRunnable(this), 500L)
    }

    /**
     * page only reaches UserPostsCallback; the request itself asks for the list by
     * profileDetail.user_id, which must be set.
     */
    fun loadUserPosts(page: Int) {

        setFirebaseEvent(session!!.getString("user_id"), "api_user_post_list.php")
        ApiClient.getRetrofit().create(API::class.java).newUserPostList(profileDetail!!.user_id)
            .enqueue(UserPostsCallback(this, page))
    }

    /**
     * super is not called; leaveProfile finishes the activity instead.
     */
    override fun onBackPressed() {
        stopMediaPlayer()
        leaveProfile()
    }

    override fun onResume() {
        super.onResume()
        isActive = true
        // userId is known once ini() has run (it waits for the settings when they are not loaded).
        if (userId != null) {
            binding.userProfileProgressBar.visibility = View.VISIBLE
            webservicehitforprofileDetails()
        }

        // The incoming online-call layout and the fix-now banner are set up again on every resume
        // from the viewer's user type.
        onlineCallHelper.setupOnlineIncomingCall(binding.onlineIncomingLayot, this, session!!.getString("user_type"), this)
        onlineCallHelper.setupFixNow(this, fixNowListener)
        onlineCallHelper.updateFixNowLayout(binding.fixNowLayout, session!!.getString("user_type"))
    }

    /**
     * userId and userType are sent with "" prefixed, so a null userId goes out as the text "null";
     * ProfileDetailCallback handles the reply.
     */
    private fun webservicehitforprofileDetails() {
        setFirebaseEvent(session!!.getString("user_id"), "api_special_user_profile_detail.php")
        if (userType == null)
            userType = ""

        ApiClient.getRetrofit().create(API::class.java)
            .getProfileDetails("" + userId, "" + userType)
            .enqueue(ProfileDetailCallback(this))
    }

    /**
     * Maps the level text to five badges: Lv1 and Lv2 to level 1, Lv3 to Lv5 to 2, Lv6 to Lv8 to
     * 3, Lv9, Lv10 and Lv15 to 4, Lv20 to 5; any other text, e.g. "Lv11", clears the background
     * with resource 0. profileDetail must be set.
     */
    fun setLevelBadge() {
        profileDetail!!.run {
            when (level) {
                "Lv1" -> binding.liveImageBorder.setBackgroundResource(R.drawable.ic_badge_level_1)
                "Lv2" -> binding.liveImageBorder.setBackgroundResource(R.drawable.ic_badge_level_1)
                "Lv3" -> binding.liveImageBorder.setBackgroundResource(R.drawable.ic_badge_level_2)
                "Lv4" -> binding.liveImageBorder.setBackgroundResource(R.drawable.ic_badge_level_2)
                "Lv5" -> binding.liveImageBorder.setBackgroundResource(R.drawable.ic_badge_level_2)
                "Lv6" -> binding.liveImageBorder.setBackgroundResource(R.drawable.ic_badge_level_3)
                "Lv7" -> binding.liveImageBorder.setBackgroundResource(R.drawable.ic_badge_level_3)
                "Lv8" -> binding.liveImageBorder.setBackgroundResource(R.drawable.ic_badge_level_3)
                "Lv9" -> binding.liveImageBorder.setBackgroundResource(R.drawable.ic_badge_level_4)
                "Lv10" -> binding.liveImageBorder.setBackgroundResource(R.drawable.ic_badge_level_4)
                "Lv15" -> binding.liveImageBorder.setBackgroundResource(R.drawable.ic_badge_level_4)
                "Lv20" -> binding.liveImageBorder.setBackgroundResource(R.drawable.ic_badge_level_5)
                else -> binding.liveImageBorder.setBackgroundResource(0)
            }
        }
    }

    /**
     * With neither origin, only this screen closes and the user returns to whatever is below it.
     */
    fun leaveProfile() {
        if ("call" == intentWayFrom || "liveMale" == intentFrom)
            startActivity(Intent(this, NewMainActivity::class.java))
        finish()
    }

    /**
     * Tears down what the screen started: both timers, the EventBus registration, both players,
     * the banner sound and the status listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        isActive = false
        fakeCallTimer?.cancel()
        zoomTimer?.cancel()
        zoomTimer = null

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        exoPlayer?.let {
            it.release()
            exoPlayer = null
        }
        try {
            mediaPlayer?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mediaPlayer = null
        startStopOutGoingCall(false)
        // databaseReference was set by listenUserStatus whenever statusListener is non-null, so
        // the listener is removed from the reference it was added to.
        if (statusListener != null) {
            databaseReference.child("status").removeEventListener(statusListener!!)
        }
    }

    /**
     * Stops, resets and releases the player only while it is playing; the field still refers to
     * the released player afterwards, and playAudio replaces it with a new one.
     */
    fun stopVoicePlayer() {
        try {
            val player = mediaPlayer
            if (player != null && player.isPlaying) {
                mediaPlayer!!.stop()
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same body as stopVoicePlayer; the click and back paths call this one.
     */
    fun stopMediaPlayer() {
        try {
            val player = mediaPlayer
            if (player != null && player.isPlaying) {
                mediaPlayer!!.stop()
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * prepare() blocks the calling thread until the source at url is ready, then playback starts.
     * An IOException is only printed, and the completion listener is still attached; when playback
     * ends the pause view is hidden and the play view shown.
     */
    fun playAudio(
        playView: View, pauseView: View,
        url: String
    ) {
        try {
            mediaPlayer?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mediaPlayer = MediaPlayer()
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        try {
            mediaPlayer!!.setDataSource(url)
            mediaPlayer!!.prepare()
            mediaPlayer!!.start()

        } catch (e: IOException) {
            e.printStackTrace()
        }

        mediaPlayer!!.setOnCompletionListener {
            pauseView.visibility = View.GONE
            playView.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the incoming layout once Constants.onlineCallList is empty, then hands the call log
     * key and model to AppUtils.acceptOnlineCall with this activity as listener.
     */
    override fun onOnlineCallAccept(model: CallDetailsModel) {
        Log.e("Check_Out_Call", "onOnlineCallAccept")
        if (Constants.onlineCallList.size == 0 && binding.onlineIncomingLayot.visibility == View.VISIBLE) {
            binding.onlineIncomingLayot.visibility = View.GONE
        }
        AppUtils.acceptOnlineCall(this, model.call_log_key, model, fixNowListener, this)
    }

    override fun onUnblockUser() {
        // BlockUserListener callback: the start runnable is posted first, then the rows still
        // present pick the follow-up runnable; with no rows left nothing more is posted here.
        AsyncTask.execute(object : Runnable {
            override fun run() {
                activity.runOnUiThread(UnblockStartRunnable(this@NewUiProfileActivity))
                val response = blockDao.getBlockList(profileDetail!!.user_id)
                val uiRunnable: Runnable = if (response.size == 2) {
                    UnblockBothBlockedRunnable(this@NewUiProfileActivity)
                } else if (response.size == 1) {
                    if ("1" == response[0].blockType)
                        UnblockSelfBlockedRunnable(this@NewUiProfileActivity)
                    else
                        UnblockOtherBlockedRunnable(this@NewUiProfileActivity)
                } else {
                    return
                }
                activity.runOnUiThread(uiRunnable)
            }
        })
    }

    /**
     * UnfollowSuccessRunnable is posted even when isSuccess is false, and is then followed by
     * UnfollowFailedRunnable.
     */
    override fun onUnfollowAPISuccess(isSuccess: Boolean) {
        runOnUiThread(UnfollowSuccessRunnable(this))
        isFollowed = false
        if (!isSuccess) {
            runOnUiThread(UnfollowFailedRunnable(this))
        }
    }

    /**
     * Switches to the blocked layout at once, then reads the rows in the background to pick the
     * text; with no rows the layout stays as set.
     */
    override fun onBlockUser() {
        binding.mainContent.visibility = View.GONE
        binding.emptyLyt.visibility = View.GONE
        binding.blockLyt.visibility = View.VISIBLE
        AsyncTask.execute(object : Runnable {
            override fun run() {
                val detail = profileDetail ?: return
                val response = blockDao.getBlockList(detail.user_id)
                val uiRunnable: Runnable = if (response.size == 2) {
                    BlockBothBlockedRunnable(this@NewUiProfileActivity)
                } else if (response.size == 1) {
                    if ("1" == response[0].blockType)
                        BlockSelfBlockedRunnable(this@NewUiProfileActivity)
                    else
                        BlockOtherBlockedRunnable(this@NewUiProfileActivity)
                } else {
                    return
                }
                activity.runOnUiThread(uiRunnable)
            }
        })
    }

    /**
     * Only a result other than RESULT_OK that carries a "msg" extra has a visible effect: that
     * message is toasted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                data.extras
            }
        } else if (data != null) {
            try {
                val extras = data.extras
                if (extras != null) {
                    val message = extras.getString("msg")
                    if (message != null) {
                        Toast.makeText(applicationContext, "" + message, Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "" + e.message)
            }
        }
    }

    /**
     * A message pushed on the main thread: it sets isNotificationShown, which ends the fake-call
     * rounds, drops the fake call behind its siblings and slides it away, shows the zoomed-in
     * banner, plays the message sound and loads the avatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(model: NotificationModelResponse) {
        isNotificationShown = true
        notificationModel = model
        binding.fakeCallLayer.fakeCallLayer.translationZ = 0F
        binding.fakeCallLayer.fakeCallLayer.startAnimation(bottomToTopAnim)
        binding.fakeCallLayer.fakeCallLayer.visibility = View.GONE
        val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.zoom_in)
        notifyDialog.animation = animation
        notifyDialog.visibility = View.VISIBLE
        tvName.text = model.name
        // FROM_HTML_MODE_LEGACY renders the message's HTML tags as styled text.
        tvMessage.text = HtmlCompat.fromHtml(model.message, HtmlCompat.FROM_HTML_MODE_LEGACY)
        startStopOutGoingCall(true)
        commonUtils.loadAvatar(this, ivAvatar, model.profilePic)
        // The banner is hidden 5000 ms later by ZoomOutTimerTask on a Timer thread.
        zoomTimer?.cancel()
        zoomTimer = Timer(false).apply { schedule(ZoomOutTimerTask(this@NewUiProfileActivity), 5000L) }
    }

    /**
     * Shows the incoming strip first. A missed call is removed and the strip hidden once
     * Constants.onlineCallList is empty; with more than one listed call the full list is shown
     * through onlineCallHelper; otherwise the single call is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallListEvent(model: CallDetailsModel) {
        Log.e("Check_Online", "onCallListEvent Status : " + model.isMissedCallStatus)
        if (binding.onlineIncomingLayot.visibility != View.VISIBLE) {
            binding.onlineIncomingLayot.visibility = View.VISIBLE
        }
        if (model.isMissedCallStatus) {
            binding.onlineIncomingLayot.removeCall(model)
            if (Constants.onlineCallList.size == 0 && binding.onlineIncomingLayot.visibility == View.VISIBLE) {
                binding.onlineIncomingLayot.visibility = View.GONE
            }
        } else if (Constants.onlineCallList.size > 1) {
            onlineCallHelper.showOnlineCallList(binding.onlineIncomingLayot, model, this, this)
        } else {
            binding.onlineIncomingLayot.addCall(Constants.onlineCallList, model, this, this)
        }
    }

    /**
     * Dispatches on event.key: "user_status" shows the fix-now banner unless the value is
     * UserStatus.ONLINE's name, "Profile_Updated" re-attaches the status listener,
     * "block_list_topic" and "unblock_list_topic" re-read the rows on a background thread, and
     * other keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusTrigger(event: EventBusModel) {
        if ("user_status" == event.key) {
            if (event.value == UserStatus.ONLINE.name) {
                binding.fixNowLayout.visibility = View.GONE
            } else {
                binding.fixNowLayout.visibility = View.VISIBLE
            }
        } else if ("Profile_Updated" == event.key) {
            listenUserStatus()
        } else {
            val runnable: Runnable
            if ("block_list_topic" == event.key) {
                // The blocked layout is shown on the main thread before the background read picks
                // its text.
                binding.mainContent.visibility = View.GONE
                binding.emptyLyt.visibility = View.GONE
                binding.blockLyt.visibility = View.VISIBLE
                runnable = object : Runnable {
                    override fun run() {
                        val detail = profileDetail ?: return
                        val response = blockDao.getBlockList(detail.user_id)
                        val uiRunnable: Runnable = if (response.size == 2) {
                            BlockTopicBothRunnable(this@NewUiProfileActivity)
                        } else if (response.size == 1) {
                            if ("1" == response[0].blockType)
                                BlockTopicSelfRunnable(this@NewUiProfileActivity)
                            else
                                BlockTopicOtherRunnable(this@NewUiProfileActivity)
                        } else {
                            return
                        }
                        activity.runOnUiThread(uiRunnable)
                    }
                }
            } else {
                if ("unblock_list_topic" != event.key) {
                    return
                }
                runnable = object : Runnable {
                    override fun run() {
                        val detail = profileDetail ?: return
                        val response = blockDao.getBlockList(detail.user_id)
                        if (response.size == 2) {
                            activity.runOnUiThread(UnblockTopicBothRunnable(this@NewUiProfileActivity))
                        } else if (response.size == 1) {
                            if ("1" == response[0].blockType)
                                activity.runOnUiThread(UnblockTopicSelfRunnable(this@NewUiProfileActivity))
                            else
                                activity.runOnUiThread(UnblockTopicOtherRunnable(this@NewUiProfileActivity))
                        }
                        // Posted after the row-count runnable in every case, zero rows included.
                        activity.runOnUiThread(UnblockTopicDoneRunnable(this@NewUiProfileActivity))
                    }
                }
            }
            AsyncTask.execute(runnable)
        }
    }

    /**
     * CacheDataSource.EventListener callbacks; cache events are not used.
     */
    override fun onCachedBytesRead(cacheSizeBytes: Long, cachedBytesRead: Long) {
    }

    override fun onCacheIgnored(reason: Int) {
    }

    /**
     * Builds a UsersBean from the caller's id, name, picture, device token, rate and type, with
     * literal values for the other constructor arguments, and opens the base profile dialog with
     * both flags true.
     */
    override fun onOnlineCallProfileClick(model: CallDetailsModel) {
        showProfileDialog(
            this, AllUserModeV1.UsersBean(
                model.from_user_id, model.from_user_name,
                model.from_user_profile, "24", "Lv3", model.from_user_device_token,
                model.call_rate, "Hindi", "India", model.from_user_type
            )
            , true, true
        )

    }

    /**
     * Opens another instance of this screen for that user; "intent_from" is "NewMain", so its
     * leaveProfile only finishes.
     */
    override fun onProfileDialogViewProfileClick(item: AllUserModeV1.UsersBean) {
        val i = Intent(this, NewUiProfileActivity::class.java)
        i.putExtra("user_id", item.user_id)
        i.putExtra("model", item)
        i.putExtra("intent_from", "NewMain")
        startActivity(i)

    }

    override fun onProfileDialogLevelClick(item: AllUserModeV1.UsersBean?) {
    }

    override fun onFollowAPIFailure(error: String?) {
    }

    /**
     * isFollow is not read; any success marks the user followed.
     */
    override fun onFollowAPISuccess(isFollow: Boolean) {
        isFollowed = true
        runOnUiThread(FollowSuccessRunnable(this))
    }

    override fun onMicPermissionGranted() {
    }

    /**
     * Reports "call_accept" for the call log key, then starts the ongoing-call screen with
     * NEW_TASK and CLEAR_TASK, which clears the task it starts in so it becomes that task's only
     * activity.
     */
    override fun onOnlineCallJoinSuccess(model: CallDetailsModel) {
        updateRealTimeCallAttenStatus("call_accept", model.call_log_key)
        val i = Intent(this, ZegoOnGoingActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        i.putExtra("from", "online_call")
        i.putExtra("model", model)
        startActivity(i)
    }


    override fun onJoinSuccess(callId: String?) {
    }

    override fun onJoinFailed() {
    }

    /**
     * NetworkDialogFragment's retry: the settings load runs again and ends in onSuccess or
     * onFailed as before.
     */
    override fun onNetwork() {
        AppUtils.AppConfigTask(this, session, firebaseAnalytics, this, getCurrentVersionName()).executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR
        )
    }

    /**
     * ProfileTimerCancelRunnable runs directly on the calling thread, and the incoming strip stops
     * ringing.
     */
    override fun onPause() {
        super.onPause()
        ProfileTimerCancelRunnable(this).run()
        binding.onlineIncomingLayot.stopRinging()
    }

    /**
     * Registers for EventBus; unregistering happens only in onDestroy, so events still arrive
     * while the screen is stopped.
     */
    override fun onStart() {
        super.onStart()
        isActive = true
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        AppUtils.trackEvent("pr", session)
    }

    /**
     * Cancels the fake-call countdown and pauses this activity's Glide requests.
     */
    override fun onStop() {
        super.onStop()
        fakeCallTimer?.cancel()
        Glide.with(this).onStop()
    }

    /**
     * AppConfigTask failed. While offline the network dialog is shown once: nothing happens when a
     * "Network" fragment is already added or the screen is inactive, and pending transactions are
     * run first so a show() already queued is found by tag. While online, ini() runs anyway.
     */
    override fun onFailed() {

        if (!Constants.isNetworkConnected) {
            try {
                val fragmentManager = supportFragmentManager
                val fragment = fragmentManager.findFragmentByTag("Network")
                if (fragment != null && fragment.isAdded) {
                    return
                }
                if (isActive && fragment == null && !networkDialog.isAdded && !networkDialog.isVisible) {
                    fragmentManager.executePendingTransactions()
                    if (!networkDialog.isAdded) {
                        networkDialog = NetworkDialogFragment()
                        networkDialog.listener = this
                        val currentManager = supportFragmentManager
                        if (!currentManager.isDestroyed && !networkDialog.isVisible &&
                            currentManager.findFragmentByTag("Network") == null
                        ) {
                            networkDialog.show(currentManager, "Network")
                        }
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } else {
            ini()
        }
    }

    /**
     * The settings have loaded, so the deferred ini() runs.
     */
    override fun onSuccess() {
        ini()
    }

    /**
     * Same conditions as the report button, but the fragment tag is ReportDialogFragment.TAG
     * instead of "Report".
     */
    override fun onProfileDialogReportClick() {
        if (!reportDialog.isAdded && isActive) {
            reportDialog.listener = this
            if (!supportFragmentManager.isDestroyed && !reportDialog.isVisible)
                reportDialog.show(
                    supportFragmentManager,
                    ReportDialogFragment.TAG
                )
        }
    }

    /**
     * Camera and microphone are granted, so the call starts for userModel.
     */
    override fun onPermissionGranted() {
        startVideoCall(
            userModel
        )
    }

    /**
     * The message names the app from R.string.app_name and points the user to the system settings.
     */
    override fun onPermissionDenied() {
        showPermissionSettingsDialog(
            "In order to make call, " +
                    resources.getString(R.string.app_name) +
                    " needs access to your Camera and Microphone. Go to Settings to enable"
        )
    }

    override fun onOnlineCallClose() {
        closeOnlineCall()
    }

    /**
     * true plays the web_message sound once, creating the player on first use and reusing it
     * after; false stops and releases it and clears the field, so the next start builds a new
     * player.
     */
    fun startStopOutGoingCall(start: Boolean) {
        if (start) {
            if (messagePlayer == null) {
                messagePlayer = MediaPlayer.create(this, R.raw.web_message)
            }
            messagePlayer!!.start()
            messagePlayer!!.isLooping = false
        } else {
            val player = messagePlayer
            if (player != null) {
                try {
                    player.stop()
                    messagePlayer!!.release()
                    messagePlayer = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Opens the chat for a conversation row; navFlag is "Home" here and "Notify" on the banner
     * path.
     */
    override fun onChatClick(makin: ChatConversationMakin) {
        Intent(this, ChatRoomActivity::class.java).apply {
            putExtra("conversationId", makin.users.conversationId.toString())
            putExtra("name", makin.users.name)
            putExtra("profileImage", makin.users.profileImage)
            putExtra("userId", makin.users.userId.toLong())
            putExtra("deviceToken", makin.users.deviceToken)
            putExtra("navFlag", "Home")
            putExtra("energy", makin.users.energy)
            putExtra("zego_url", makin.users.zego_url)
            putExtra("user_type", userType)
        }.also {
            startActivity(it)
        }

    }

    /**
     * Name, image and level come from the fields set from the intent or the setters, not from
     * profileDetail.
     */
    override fun onGiftClick(gift: GiftCount.Gift) {

        Intent(this, EndUserGiftActivity::class.java).apply {
            putExtra("id", userId)
            putExtra("name", userName)
            putExtra("image", profileImage)
            putExtra("gift", gift)
            putExtra("user_level", userLevel)
        }.also {
            startActivity(it)
        }

    }

    override fun onDialogDismiss() {}


    // Profile states ProfileDetailCallback picks from the local block list.
    fun ProfileformShow() = ProfileFormShowRunnable(BlockListUpdater(this)).run()

    /**
     * Runs the section runnable at once on the calling thread with a fresh BlockListUpdater.
     */
    fun ProifleSectionShow() = ProfileSectionShowRunnable(BlockListUpdater(this)).run()

    /**
     * Shows the content at once on the calling thread; the block list is not read, because
     * ProfileViewHolder only serves as the runnable's owner.
     */
    fun ProfileVisible() = NewUiProfileShowContentRunnable(ProfileViewHolder(this)).run()

    /** A user the viewer blocked: the blocked screen with its text and the unblock button. */
    fun showBlockedStatus() {
        // Both runnables run directly on the calling thread, layout first and then its text.
        val updater = BlockListUpdater(this)
        ShowBlockedStatusRunnable(updater).run()
        NewUiProfileBlockTextRunnable(updater).run()
    }

    fun hideBlockedStatus() = HideBlockedStatusRunnable(BlockListUpdater(this)).run()

    /**
     * Runs the toast runnable directly with a fresh receiver-side updater; the block list is not
     * read first.
     */
    fun showMatchedStatus() =
        BlockListToastRunnable(ProfileStatusReceiver.BlockListUpdater(ProfileStatusReceiver(this))).run()

    /** Fetches the profile again (after an unblock push) with the progress bar showing. */
    fun reloadProfile() {
        binding.userProfileProgressBar.visibility = View.VISIBLE
        webservicehitforprofileDetails()
    }

    /**
     * Named entry points for helper classes; each only forwards to the method it names.
     */
    fun updateLevelBadge() = setLevelBadge()

    fun likeOrDislikePost(isFrom: Int, postId: String) = likeDislikePost(isFrom, postId)

    fun playAudioPreview(playView: View, pauseView: View, url: String) = playAudio(playView, pauseView, url)

    fun stopAudioPlayback() = stopVoicePlayer()

    /** The post preview's close button: its audio stops and the dialog is no longer open. */
    fun handleDialogAction() {
        stopVoicePlayer()
        dialogOpen = false
    }

    /**
     * Same effect as handleDialogAction.
     */
    fun onDialogClosed() {
        stopVoicePlayer()
        dialogOpen = false
    }

    /** The post preview's call button: the same call as the profile's call button. */
    fun showAudioDialog(url: String?, listener: PermissionListener) {
        audioUrl = url
        // Without an intent model nothing happens past storing audioUrl.
        val user = userModel ?: return
        checkCallPermission(user, listener)
        onVideoCallClicked()
    }

    /** Shows the live preview after the block check; a blocked pair gets a toast instead. */
    class LiveBlockCheckTask @JvmOverloads constructor(
        @JvmField val owner: NewUiProfileActivity,
        @JvmField val view: View? = null
    ) : Runnable {
        /**
         * Two or more rows give the both-blocked toast and exactly one row gives the blocked-by
         * toast, whatever its blockType. With no rows, LiveStartRunnable is posted with the given
         * view, or nothing happens when the task was built without one, as onClick builds it.
         */
        override fun run() {
            val detail = owner.profileDetail ?: return
            val rows = owner.blockDao.getBlockList(detail.user_id)
            when {
                rows.size >= 2 -> owner.runOnUiThread(BothBlockedToastRunnable(this))
                rows.size == 1 -> owner.runOnUiThread(LiveBlockedByUserToastRunnable(this))
                view != null -> owner.runOnUiThread(LiveStartRunnable(this, view))
            }
        }
    }

    /** Sets the blocked screen's text from the local block list. */
    class BlockStatusTask(@JvmField val owner: NewUiProfileActivity) : Runnable {
        /**
         * Two rows pick BothBlockedUiRunnable; any other count, zero included, picks
         * BlockListResetRunnable.
         */
        override fun run() {
            val detail = owner.profileDetail ?: return
            val rows = owner.blockDao.getBlockList(detail.user_id)
            owner.runOnUiThread(if (rows.size == 2) BothBlockedUiRunnable(this) else BlockListResetRunnable(this))
        }
    }

    /** Tells the viewer who blocked whom. */
    class ProfileBlockLog(@JvmField val profileActivity: NewUiProfileActivity) : Runnable {
        /**
         * One row of another blockType, or no rows, posts nothing.
         */
        override fun run() {
            val detail = profileActivity.profileDetail ?: return
            val rows = profileActivity.blockDao.getBlockList(detail.user_id)
            if (rows.size == 2) {
                profileActivity.runOnUiThread(BlockedToastTask(this))
            } else if (rows.size == 1 && "1" == rows[0].blockType) {
                profileActivity.runOnUiThread(BlockUserToastTask(this))
            }
        }
    }

    /** Shows the both-blocked text on the blocked screen when both users blocked each other. */
    class ProfileBlockUi(@JvmField val profileActivity: NewUiProfileActivity) : Runnable {
        /**
         * Fewer than two rows post nothing.
         */
        override fun run() {
            val detail = profileActivity.profileDetail ?: return
            if (profileActivity.blockDao.getBlockList(detail.user_id).size == 2) {
                profileActivity.runOnUiThread(BothBlockedTextTask(this))
            }
        }
    }

    /** A like on the profile: refused with a toast while blocked, else the like animation plays. */
    class ProfileActionCallback(@JvmField val activity: NewUiProfileActivity) : Runnable {
        /**
         * The size-1 test with blockType "1" has to come before the plain size-1 test, or it would
         * never match. Zero rows, or three or more, start LikeThread, which only posts the
         * animation runnable back to the UI thread.
         */
        override fun run() {
            val detail = activity.profileDetail ?: return
            val rows = activity.blockDao.getBlockList(detail.user_id)
            when {
                rows.size == 2 -> activity.runOnUiThread(NewUiProfileBothBlockToastRunnable(this))
                rows.size == 1 && "1" == rows[0].blockType -> activity.runOnUiThread(NewUiProfileIBlockToastRunnable(this))
                rows.size == 1 -> activity.runOnUiThread(NewUiProfileBlockToastRunnable(this))
                else -> LikeThread(this).start()
            }
        }

        class LikeThread(@JvmField val owner: ProfileActionCallback) : Thread() {
            override fun run() {
                owner.activity.runOnUiThread(NewUiProfileLikeAnimationRunnable(this))
            }
        }
    }

    /** Shows the profile content, or the blocked screen with its text, from the local block list. */
    class ProfileViewHolder(@JvmField val profileActivity: NewUiProfileActivity) : Runnable {
        /**
         * The same object as profileActivity, under a second name for the runnables it is handed
         * to.
         */
        @JvmField
        val activity: NewUiProfileActivity = profileActivity

        /**
         * No rows show the content. Otherwise the blocked layout is posted first, then its text:
         * the both-blocked text for two rows, or the blockType "1" text when the first row has
         * that type; a single row of another type gets the layout alone.
         */
        override fun run() {
            val detail = profileActivity.profileDetail ?: return
            val rows = profileActivity.blockDao.getBlockList(detail.user_id)
            if (rows.isEmpty()) {
                profileActivity.runOnUiThread(NewUiProfileShowContentRunnable(this))
                return
            }
            profileActivity.runOnUiThread(BlockListVisibilityRunnable(this))
            if (rows.size == 2) {
                profileActivity.runOnUiThread(BothBlockListRunnable(this))
            } else if ("1" == rows[0].blockType) {
                profileActivity.runOnUiThread(BlockListTextRunnable(this))
            }
        }
    }

    /** Shows or hides the blocked screen after a block change. */
    class BlockStatusCallback(@JvmField val activity: NewUiProfileActivity) : Runnable {
        /**
         * Anything other than two rows or one "1" row, an empty list included, hides the blocked
         * layout.
         */
        override fun run() {
            val detail = activity.profileDetail ?: return
            val rows = activity.blockDao.getBlockList(detail.user_id)
            when {
                rows.size == 2 -> activity.runOnUiThread(NewUiProfileBothBlockRunnable(this))
                rows.size == 1 && "1" == rows[0].blockType -> activity.runOnUiThread(NewUiProfileIBlockRunnable(this))
                else -> activity.runOnUiThread(NewUiProfileHideBlockedRunnable(this))
            }
        }
    }

    /** Follow button: follows or unfollows the profile's user, the button off while the request runs. */
    class FollowClickListener(@JvmField val profileActivity: NewUiProfileActivity) : View.OnClickListener {
        /**
         * isFollowed is read at click time. The button is disabled on the UI thread before either
         * request is queued, and FollowCallback turns it back on after success and failure alike.
         */
        override fun onClick(view: View) {
            val detail = profileActivity.profileDetail ?: return
            val callback = FollowCallback(this)
            profileActivity.runOnUiThread(DisableProfileButtonTask(callback))
            if (profileActivity.isFollowed) {
                AppUtils.UnfollowTask(
                    profileActivity.session, "" + detail.profile_image, "" + detail.name, "" + detail.user_id,
                    "" + detail.user_type, profileActivity, callback
                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            } else {
                AppUtils.FollowTask(
                    profileActivity.session, "" + detail.user_id, "" + detail.user_type, "" + detail.name,
                    "" + detail.profile_image, profileActivity, callback
                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
        }

        class FollowCallback(@JvmField val list: FollowClickListener) : FollowListener {
            /**
             * isFollow is not read; any success marks the user followed.
             */
            override fun onFollowAPISuccess(isFollow: Boolean) {
                list.profileActivity.isFollowed = true
                done(ResponseHandler(this))
            }

            /**
             * A false result counts as a failure and leaves isFollowed as it was.
             */
            override fun onUnfollowAPISuccess(isSuccess: Boolean) {
                if (isSuccess) {
                    list.profileActivity.isFollowed = false
                    done(ResponseHandler(this))
                } else {
                    failed()
                }
            }

            override fun onFollowAPIFailure(error: String?) = failed()

            override fun onFailed() = failed()

            /**
             * Both runnables go to the UI thread in this order, so the icon is updated before the
             * button is enabled again.
             */
            private fun done(handler: ResponseHandler) {
                list.profileActivity.runOnUiThread(handler)
                list.profileActivity.runOnUiThread(EnableProfileButtonTask(handler))
            }

            /**
             * The error toast comes first, then the button is enabled through
             * EnableProfileButtonAltTask.
             */
            private fun failed() {
                val handler = FailureHandler(this)
                list.profileActivity.runOnUiThread(handler)
                list.profileActivity.runOnUiThread(EnableProfileButtonAltTask(handler))
            }

            /** Shows the follow state the request left. */
            class ResponseHandler(@JvmField val section: FollowCallback) : Runnable {
                override fun run() {
                    val activity = section.list.profileActivity
                    activity.binding.followButton.setImageResource(
                        if (activity.isFollowed) R.drawable.ic_tick_checked else R.drawable.ic_person_add
                    )
                }
            }

            /** The request failed: the state stays as it was and the user is told. */
            class FailureHandler(@JvmField val section: FollowCallback) : Runnable {
                override fun run() {
                    Toast.makeText(section.list.profileActivity, R.string.api_error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /** A block-list change broadcast: the blocked screen is brought up to date. */
    class ProfileStatusReceiver(@JvmField val activity: NewUiProfileActivity) : BroadcastReceiver() {
        /**
         * The intent's contents are not read; every delivery re-reads the block list off the main
         * thread.
         */
        override fun onReceive(context: Context, intent: Intent) {
            AsyncTask.execute(BlockListUpdater(this))
        }

        class BlockListUpdater(@JvmField val receiver: ProfileStatusReceiver) : Runnable {
            /**
             * Two rows post the toast runnable, one row posts the visibility runnable built on the
             * receiver, and no rows post nothing.
             */
            override fun run() {
                val activity = receiver.activity
                val detail = activity.profileDetail ?: return
                val rows = activity.blockDao.getBlockList(detail.user_id)
                if (rows.size == 2) {
                    activity.runOnUiThread(BlockListToastRunnable(this))
                } else if (rows.size == 1) {
                    activity.runOnUiThread(ProfileVisibilityRunnable(receiver))
                }
            }
        }
    }

    /**
     * Spreads spacingPx so every column keeps the same width. With includeEdge and n 3, s 30:
     * column 0 gets left 30 and right 10, column 1 gets 20 and 20, column 2 gets 10 and 30, so
     * each inner gap and both outer edges are 30. Without it, columns get 0/20, 10/10 and 20/0,
     * leaving 30 between columns and nothing at the edges.
     */
    inner class GridSpacingItemDecoration(
        val spanCount: Int,
        val spacingPx: Int,
        val includeEdge: Boolean
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount
            if (includeEdge) {
                outRect.left = spacingPx - column * spacingPx / spanCount
                outRect.right = (column + 1) * spacingPx / spanCount

                // With edges, only the first row gets top spacing and every row gets bottom
                // spacing.
                if (position < spanCount) {
                    outRect.top = spacingPx
                }
                outRect.bottom = spacingPx
            } else {
                outRect.left = column * spacingPx / spanCount
                outRect.right = spacingPx - (column + 1) * spacingPx / spanCount
                // Without edges, spacing is only added above rows after the first.
                if (position >= spanCount) {
                    outRect.top = spacingPx
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Runs once when the class is loaded, before any instance exists, and lets AppCompat
         * inflate vector drawables from resources.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        /**
         * Needs recyclerView from ini() and passes profileDetail to the adapter as it is at that
         * moment. Each call adds another scroll listener. The first tab's icon is tinted with
         * R.color.selected, so the layout must give tab 0 an icon or the !! calls throw.
         */
        @JvmStatic
        fun setupAdapter(
            activity: NewUiProfileActivity
        ) {
            activity.postAdapter = UserPostAdapter(
                activity,
                activity.postList,
                activity,
                activity.profileDetail
            )
            activity.recyclerView.addOnScrollListener(
                ProfileScrollListener(
                    activity
                )
            )
            activity.recyclerView.adapter = activity.postAdapter
            activity.postAdapter.notifyDataSetChanged()

            activity.binding.tabLayout.getTabAt(0)!!
                .icon!!
                .setColorFilter(
                    activity.resources
                        .getColor(R.color.selected), PorterDuff.Mode.SRC_IN
                )
            activity.binding.tabLayout.addOnTabSelectedListener(
                PostTabSelectionListener(
                    activity
                )
            )
        }

        /**
         * Chooses by the viewer's type, then the viewed user's type, each "0", "1" or "2". For a
         * viewed "1" or "2", diamonds above 0 let the status listener draw the button; otherwise
         * ONLINE styling is drawn directly. E.g. viewer "0", viewed "2", diamond "0" draws ONLINE,
         * which also starts the fake-call countdown, and enables the button. Unknown types leave
         * the button as it was.
         */
        @JvmStatic
        fun updateCallButtonState(activity: NewUiProfileActivity) {
            with(activity) {
                if (myUserType.equals("0", ignoreCase = true)) {
                    when {
                        // A type "0" viewer looking at another type "0" user gets the ONLINE
                        // styling, but the button stays disabled.
                        userType.equals("0", ignoreCase = true) -> {
                            updateStatusUi("ONLINE")
                            binding.constraintLayoutVideoCall.isEnabled = false
                        }
                        userType.equals("1", ignoreCase = true) ||
                                userType.equals("2", ignoreCase = true) -> {
                            if (Integer.parseInt(session!!.getStringWithDefault("diamond", "0")) > 0)
                                checkUserStatus()
                            else

                                updateStatusUi("ONLINE")

                            binding.constraintLayoutVideoCall.isEnabled = true
                        }
                    }
                } else if (myUserType.equals("1", ignoreCase = true)) {
                    when {
                        userType.equals("0", ignoreCase = true) -> {
                            binding.constraintLayoutVideoCall.isEnabled = true
                            binding.videoCall.text = "Video Call Me"
                        }
                        userType.equals("1", ignoreCase = true) ||
                                userType.equals("2", ignoreCase = true) -> {
                            binding.constraintLayoutVideoCall.isEnabled = true
                            binding.videoCall.text = "Video Call Me"
                            if (Integer.parseInt(session!!.getStringWithDefault("diamond", "0")) > 0)
                                checkUserStatus()
                            else

                                updateStatusUi("ONLINE")

                        }
                    }
                } else if (myUserType.equals("2", ignoreCase = true)) {
                    when {
                        userType.equals("0", ignoreCase = true) -> {
                            binding.constraintLayoutVideoCall.isEnabled = true
                            binding.videoCall.text = "Video Call Me"
                        }
                        userType.equals("1", ignoreCase = true) ||
                                userType.equals("2", ignoreCase = true) -> {
                            if (Integer.parseInt(session!!.getStringWithDefault("diamond", "0")) > 0)
                                checkUserStatus()
                            else
                                updateStatusUi("ONLINE")
                            binding.constraintLayoutVideoCall.isEnabled = true
                        }
                    }
                }
            }
        }

        /**
         * Fills the fake-call layer from profileDetail, which must be set. The profile's rate text
         * is hidden only for the exact text "0" and otherwise formatted with
         * R.string.dynamic_call_rate, so "0.0" or an empty rate still shows.
         */
        @JvmStatic
        fun bindFakeCallView(activity: NewUiProfileActivity) {
            val detail = activity.profileDetail!!
            activity.binding.fakeCallLayer.fakeCallName.text = detail.name
            if (detail.call_rate == "0") {
                activity.binding.callRateTxt.visibility = View.GONE
            } else {
                activity.binding.callRateTxt.visibility = View.VISIBLE
                activity.binding.callRateTxt.text =
                    activity.getString(R.string.dynamic_call_rate, detail.call_rate)
            }
            activity.commonUtils.loadImage(activity, activity.binding.fakeCallLayer.fakeCallImg, detail.profile_image)
        }

        @JvmStatic
        fun getPendingCount(activity: NewUiProfileActivity) =
            activity.currentPage

        /**
         * nextPageUrl is not used; only page is forwarded to loadUserPosts.
         */
        @JvmStatic
        fun loadPostsForPage(
            activity: NewUiProfileActivity,
            page: Int,
            nextPageUrl: String?
        ) =
            activity.loadUserPosts(page)

        @JvmStatic
        fun getProfileDetail(activity: NewUiProfileActivity) =
            activity.profileDetail

        /**
         * Each of these setters stores the value on the activity and returns it unchanged.
         */
        @JvmStatic
        fun setProfileDetail(
            activity: NewUiProfileActivity,
            profileDetail: NewUserProfileDetailModel.ProfileDetail?
        ): NewUserProfileDetailModel.ProfileDetail? {
            activity.profileDetail = profileDetail
            return profileDetail
        }

        @JvmStatic
        fun getSuggestedList(
            activity: NewUiProfileActivity
        ) =
            activity.menuList

        @JvmStatic
        fun setUserName(
            activity: NewUiProfileActivity,
            userName: String?
        ): String? {
            activity.userName = userName
            return userName
        }

        @JvmStatic
        fun setProfileImage(
            activity: NewUiProfileActivity,
            profileImage: String?
        ): String? {
            activity.profileImage = profileImage
            return profileImage
        }

        @JvmStatic
        fun setUserLevel(
            activity: NewUiProfileActivity,
            userLevel: String?
        ): String? {
            activity.userLevel = userLevel
            return userLevel
        }

        @JvmStatic
        fun getContextOf(
            activity: NewUiProfileActivity
        ) =
            activity.mContext

        /**
         * Sets followStatus, not isFollowed, so the follow click's choice between follow and
         * unfollow does not change.
         */
        @JvmStatic
        fun setFollowFlag(
            activity: NewUiProfileActivity,
            flag: Boolean
        ): Boolean {
            activity.followStatus = flag
            return flag
        }
    }

}
