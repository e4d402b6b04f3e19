/*
 * Serves as a shared base for fragments. During attach and view creation it sets up the host
 * activity, preferences, API client, analytics, the Room chat DAO, activity-scoped view models and
 * dialog instances. It also keeps one looping ExoPlayer per fragment and hands call flows to the
 * host BaseCallActivity. Lifecycle order matters: onAttach(Context) fills the lateinit fields that
 * later methods read, onResume swaps in a fresh player, and onDestroy and onDetach post the player
 * release to the main thread. A call request passes through checkConversation, which reads chat
 * rows off the UI thread and posts either a toast or the next call step back to the UI. It then
 * goes through checkUserStatus, which reads the peer's live status once from Firebase before
 * starting the outgoing call screen.
 */
package com.evtaza.connectworld.base

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.milky.lite.R
import com.permissionx.guolindev.PermissionX
import com.evtaza.connectworld.AppConstants
import com.evtaza.connectworld.AppPreferences
import com.evtaza.connectworld.dialogfragment.ApprovalDialogFragment
import com.evtaza.connectworld.dialogfragment.LevelDialogFragment
import com.evtaza.connectworld.dialogfragment.NetworkDialogFragment
import com.evtaza.connectworld.dialogfragment.RedeemDialogFragment
import com.evtaza.connectworld.dialogfragment.ShareDialogFragment
import com.evtaza.connectworld.listener.ChatConversationListener
import com.evtaza.connectworld.listener.RedeemListener
import com.evtaza.connectworld.model.AllUserModeV1
import com.evtaza.connectworld.model.SupportModel
import com.evtaza.connectworld.model.User
import com.evtaza.connectworld.model.UsersDetailsModelV1
import com.evtaza.connectworld.retrofit.API
import com.evtaza.connectworld.retrofit.ApiClient
import com.evtaza.connectworld.roomdb.dao.ChatDao
import com.evtaza.connectworld.roomdb.db.AppDB
import com.evtaza.connectworld.utils.AppUtils
import com.evtaza.connectworld.utils.ExoplayerUtils
import com.evtaza.connectworld.utils.Utils
import com.evtaza.connectworld.zego.view.activity.ZegoOutGoingActivity
import com.evtaza.connectworld.zego.view.listener.PermissionListener
import com.evtaza.connectworld.zego.view.listener.ZegoListener
import com.evtaza.connectworld.zego.viewmodel.CommonViewModel
import com.evtaza.connectworld.zego.viewmodel.ZegoVideoViewModel
import org.apache.commons.lang3.RandomStringUtils
import java.util.Locale
import java.util.Random

/**
 * Subclasses inherit empty CacheDataSource.EventListener and Dismissable callbacks; the fragment
 * passes itself as the cache listener in playMedia, and dismiss() does nothing unless overridden.
 */
open class BaseFragment : Fragment(), CacheDataSource.EventListener, ShareDialogFragment.Dismissable {
    companion object {
        /**
         * Held in the companion, so one AppPreferences reference is shared by every BaseFragment
         * instance and reassigned on each onAttach(Context) and onCreateView.
         */
        lateinit var sharedPrefs: AppPreferences
        /**
         * Builds a toast from custom_toast_layout; a null message is shown as the text "null"
         * because of the string concatenation. Needs an attached fragment, since it reads
         * mActivity and layoutInflater.
         */
        fun showToast(fragment: BaseFragment, message: String?) {
            fragment.run {
                val layout = layoutInflater.inflate(R.layout.custom_toast_layout, mActivity.findViewById<ViewGroup>(R.id.toastMessage))
                val text = layout.findViewById<TextView>(R.id.toastMessage)
                text.text = message + ""
                val toast = Toast(mActivity.applicationContext)
                toast.view = layout
                toast.show()
            }
        }
    }

    /**
     * One factory helper per fragment; playMedia chooses between its cached and uncached source
     * factories.
     */
    val mediaSourceFactories = ExoplayerUtils()
    lateinit var mContext: Context
    /**
     * Created in onAttach(Context); showApiError, logApiFailure and clearChat dismiss it only
     * while it is showing.
     */
    var progressDialog: ProgressDialog? = null
    @JvmField var selectedUser: AllUserModeV1.UsersBean? = null
    lateinit var mActivity: Activity
    // The same host activity under the name the Java subclasses and their helpers read.
    @JvmField var activity: Activity? = null
    lateinit var appName: String
    var versionName: String? = null
    @JvmField
    var helper = Utils()
    lateinit var api: API
    lateinit var analytics: FirebaseAnalytics

    lateinit var commonViewModel: CommonViewModel

    /**
     * Built in onAttach when absent and rebuilt on every onResume; playMedia does nothing while it
     * is null.
     */
    @JvmField var player: SimpleExoPlayer? = null
    /**
     * These four dialogs are created fresh in each onAttach(Context); showRedeemDialog and
     * showShareDialog reuse the instances, so calling them before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var optionsDialog: ApprovalDialogFragment
    lateinit var promptDialog: LevelDialogFragment
    lateinit var shareDialog: ShareDialogFragment
    lateinit var redeemDialog: RedeemDialogFragment
    /**
     * Read by buildWelcomeUsers; this class never assigns it, so it has to be set before that
     * call.
     */
    lateinit var supportModel: SupportModel
    /**
     * The library's onAttach(Context) calls this overload first when the host is an activity,
     * which is why mActivity is already set when onAttach(Context) reads it further down.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.mActivity = activity
        this.activity = activity
    }

    override fun onCacheIgnored(reason: Int) {

    }

    override fun onCachedBytesRead(cacheSizeBytes: Long, cachedBytesRead: Long) {

    }

    /**
     * The release is posted rather than run inline, so it happens on the main thread after this
     * callback returns.
     */
    override fun onDestroy() {
        releasePlayerAsync()
        super.onDestroy()
    }

    override fun dismiss() {

    }

    /**
     * Builds a progressive media source for uri and loads it into the current player; any
     * exception, including one from a null uri, is recorded to Crashlytics instead of thrown.
     */
    fun playMedia(uri: Uri?, playOnStart: Boolean) {
        if (player == null) return
        try {
            val mediaItem = MediaItem.fromUri(uri!!)
            var useCache = true
            try {
                // Matches when the lowercased authority is a substring of the colon-joined list,
                // e.g. com.android.providers.media.documents, so content from these document
                // providers skips the cache.
                if (uri.authority != null && "com.android.providers.downloads.documents:com.android.providers.media.documents:com.android.externalstorage.documents".contains(
                        uri.authority!!.lowercase(Locale.getDefault())
                    )
                ) {
                    useCache = false
                }
                if (uri.scheme != null && "file".equals(uri.scheme, ignoreCase = true)) {
                    useCache = false
                }
            } catch (ex: Exception) {
                Log.e("ExoplayerUtilsError", ex.message ?: "")
                // If inspecting the URI fails, playback still goes ahead, uncached.
                useCache = false
            }
            // The cached factory gets this fragment as its CacheDataSource.EventListener; the
            // uncached one gets no listener.
            val sourceFactory = (if (useCache) mediaSourceFactories.getProgressiveMediaSourceFactory(
                mContext,
                this
            ) else mediaSourceFactories.getProgressiveMediaSourceFactory(
                mContext
            ))!!
            val mediaSource = sourceFactory.createMediaSource(mediaItem)
            player!!.setMediaSource(mediaSource)
            player!!.prepare(mediaSource)
            // Playback starts once the source is ready only when playOnStart is true; otherwise
            // the player stays prepared and paused.
            player!!.playWhenReady = playOnStart
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Each resume releases any existing player and creates a new one that repeats the current
     * item, so media has to be loaded again through playMedia after resuming.
     */
    override fun onResume() {

        player?.release()
        player = SimpleExoPlayer.Builder(mContext).build()
        player!!.repeatMode = Player.REPEAT_MODE_ONE
        super.onResume()
    }

    override fun onDetach() {
        releasePlayerAsync()
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Fragment's default returns null for the no-argument constructor used here, so subclasses
        // that call super get the setup below and must inflate their own view.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        sharedPrefs = AppPreferences.getInstance(mActivity)
        // A new API proxy from the secondary Retrofit instance is created on every view creation.
        api = ApiClient.retrofitSecondary.create(API::class.java)
        analytics = FirebaseAnalytics.getInstance(mActivity)
        FirebaseAuth.getInstance()
        // This is the same DAO as the one set in onAttach(Context); it is reassigned each time the
        // view is created.
        dao = AppDB.getInstance(mActivity)!!.chatDao()
        return view
    }

    /**
     * The button opens this app's system details screen, where the user can change permissions by
     * hand.
     */
    fun showPermissionDeniedDialog(message: String) {
        val alertDialog = AlertDialog.Builder(mActivity).create()
        alertDialog.setTitle("Grant Access")
        alertDialog.setMessage(message)
        alertDialog.setButton("Go to settings") { _: DialogInterface?, _: Int ->
            val intent =
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts(
                "package",
                mActivity.packageName, null
            )
            startActivity(intent)
        }
        alertDialog.show()
    }


    /**
     * Throws ClassCastException if the host is not a BaseCallActivity; the outcome reaches
     * listener through PermissionResultHandler.
     */
    fun checkAudioVideoPermission(listener: PermissionListener) {
        PermissionX.init(mActivity as BaseCallActivity).permissions(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        ).request(PermissionResultHandler(listener))
    }

    // Checks the Zego configuration and the signed-in user before asking for camera and microphone access
    fun requestZegoCall(roomId: String, streamId: String, listener: ZegoListener) {
        // Does nothing when the fragment is not added.
        if (isAdded) {
            val callActivity = mActivity as BaseCallActivity
            // An empty or non-numeric stored value counts as 0.
            val appId = callActivity.sharedPrefs.getStringValue("zego_app_id").toLongOrNull() ?: 0L
            val application: Application
            val message: String
            // Both a non-zero app id and a non-empty key are required; without them only a toast
            // is shown.
            if (!(appId != 0L && !TextUtils.isEmpty(callActivity.sharedPrefs.getStringValue("zego_app_sexrete_key")))) {
                application = callActivity.application
                message = "please set your appID to AppCenter.java"
            } else {
                // With a stored user_id, permission handling passes to ZegoCallPermissionCallback
                // and the method returns early; an empty user_id falls through to the error toast.
                if (callActivity.sharedPrefs.getStringValue("user_id").length > 0) {
                    PermissionX.init(callActivity).permissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                    ).request(ZegoCallPermissionCallback(callActivity, roomId, streamId, listener))
                    return
                }
                application = callActivity.application
                message = "input cannot be null"
            }
            Toast.makeText(application, message, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Returns null when the fragment is not added. Otherwise it picks one entry of
     * AppConstants.tierAmounts at random and interleaves random uppercase text with the option
     * labels chosen for that entry.
     */
    fun generateAuthToken(): String? {
        val pick: String
        if (isAdded) {
            mActivity as BaseCallActivity
            val numbers = AppConstants.tierAmounts
            val random = Random()
            pick = "" + numbers[random.nextInt(numbers.size)]
            // Only the string values 40, 50 and 60 select a label array; any other pick uses five
            // null entries.
            val options: Array<out String?> = when (pick) {
                "40" -> AppConstants.optionLabelsA
                "50" -> AppConstants.optionLabelsB
                "60" -> AppConstants.optionLabelsC
                else -> arrayOfNulls<String>(5)
            }
            val token = StringBuilder()
            // Runs one step past the last label. With k labels the token has k+1 groups of nine
            // random characters, and each of the first k groups is followed by its label. The
            // final index throws, and one random character is appended in its place. For the
            // five-entry fallback that makes six groups.
            for (i in 0 until options.size + 1) {
                token.append(RandomStringUtils.randomAlphanumeric(9).uppercase(Locale.getDefault()))
                try {
                    token.append(options[i])
                } catch (e: IndexOutOfBoundsException) {
                    token.append(RandomStringUtils.randomAlphanumeric(1).uppercase(Locale.getDefault()))
                }
            }
            return token.toString()
        }
        return null
    }

    fun showRedeemDialog(listener: RedeemListener) {
        // The isAdded check keeps the same dialog instance from being shown twice; the listener is
        // replaced on each show.
        if (!redeemDialog.isAdded) {
            redeemDialog.listener = listener
            redeemDialog.show(childFragmentManager, "redeem")
        }
    }

    fun showShareDialog(dismiss: ShareDialogFragment.Dismissable) {
        // Uses the same guard as showRedeemDialog, with the tag Share.
        if (!shareDialog.isAdded) {
            shareDialog.dismissListener = dismiss
            shareDialog.show(childFragmentManager, "Share")
        }
    }

    lateinit var dao: ChatDao

    /**
     * The call check of checkConversation, run off the UI thread; the UI steps it posts
     * (block toasts, CallRateCheckTask, StartFakeCallRunnable) reach the fragment as outer, also
     * named baseFragment.
     */
    abstract class FragmentCallHandler(@JvmField val outer: BaseFragment) : Runnable {
        @JvmField val baseFragment: BaseFragment = outer
    }

    /**
     * The DAO is queried on the AsyncTask executor, and each UI effect is posted back with
     * runOnUiThread. Each posted runnable receives the handler, so it can reach this fragment.
     */
    fun checkConversation(user: AllUserModeV1.UsersBean, listener: PermissionListener) {
        AsyncTask.execute(object : FragmentCallHandler(this) {
            override fun run() {
                if (dao.hasMessage(user.user_id)) {
                    val blocked = dao.getMessages(user.user_id)
                    // Inside this scope, this still refers to the handler object, not the
                    // fragment.
                    run {
                        // Two rows give the both-blocked toast, and one row picks a toast by its
                        // status ("1" or anything else). Zero rows, or more than two, post
                        // nothing.
                        if (blocked.size == 2) {
                            mActivity.runOnUiThread(BothBlockedToastRunnable(this))
                        } else if (blocked.size == 1) {
                            if ("1" == blocked[0].status) {
                                mActivity.runOnUiThread(BlockedToastFragmentTask(this))
                            } else {
                                mActivity.runOnUiThread(BlockListToastFragmentTask(this))
                            }
                        }
                    }
                } else {
                    // Only a user with no stored row moves on to the call-rate check, which
                    // receives the original listener.
                    mActivity.runOnUiThread(CallRateCheckTask(this, user, listener))
                }
            }
        })
    }

    fun finishSession() {
        // Skipped silently when not added; otherwise the host BaseCallActivity does the work, and
        // a host of any other type throws ClassCastException.
        if (isAdded()) (mActivity as BaseCallActivity).syncData()
    }

    fun requestCall( activity:Activity, user: UsersDetailsModelV1.UserDetailBean, listener: ChatConversationListener) {
        // Casts the activity argument, not mActivity, so the caller decides which BaseCallActivity
        // handles the check.
        if (isAdded()) (activity as BaseCallActivity).checkChatStatus(activity, user, listener)
    }

    lateinit var firebaseHelper: AppUtils
    lateinit var statusReference: DatabaseReference
    var userStatus: String? = null

    /**
     * Reads the peer's node once; a missing node or missing status counts as OFFLINE. OFFLINE and
     * BUSY show a toast, and any other value starts ZegoOutGoingActivity. Database errors are
     * ignored, so nothing happens in that case.
     */
    fun checkUserStatus(user: AllUserModeV1.UsersBean) {
        firebaseHelper = AppUtils()
        statusReference =
            firebaseHelper.getDatabaseReference(AppConstants.liveDetailsDatabaseUrl, user.user_id)

        statusReference.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                userStatus = if (dataSnapshot.value != null) {
                    val _userStatus = dataSnapshot.child("status").getValue(String::class.java)
                    _userStatus ?: "OFFLINE"
                } else {
                    "OFFLINE"
                }
                when (userStatus!!) {
                    "OFFLINE" -> {
                        showToast(
                            this@BaseFragment,
                            mActivity.resources!!.getString(R.string.user_offline)
                        )
                    }
                    "BUSY" -> {
                        showToast(
                            this@BaseFragment,
                            mActivity.resources!!.getString(R.string.user_busy)
                        )
                    }
                    else -> {
                        val name = user.name
                        // The channel name is formatted from the peer's user_id and then this
                        // user's stored user_id, in that order.
                        val channel = mActivity.resources.getString(
                            R.string.call_channel,
                            user.user_id,
                            sharedPrefs.getStringValue("user_id")
                        )
                        val deviceToken = user.device_token
                        val profileImage = user.profile_image
                        val tye = user.tab

                        val intent =
                            Intent(mActivity, ZegoOutGoingActivity::class.java)
                        intent.putExtra("name", name)
                        intent.putExtra("channel", channel)
                        intent.putExtra("device_token", deviceToken)
                        intent.putExtra("peer_image", profileImage)
                        intent.putExtra("intent_from", tye)
                        intent.putExtra("user_id", user.user_id)
                        // The whole UsersBean goes along as model, which compiles only because
                        // putExtra accepts it as Serializable or Parcelable.
                        intent.putExtra("model", user)
                        mActivity.startActivity(intent)
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    /**
     * Posts ReleasePlayerTask to the main looper, so it can be called from any thread and runs
     * after the current main-thread work.
     */
    fun releasePlayerAsync() {
        Handler(Looper.getMainLooper()).post(ReleasePlayerTask(this))
    }

    fun getCallEnd() {
        if (isAdded()) (mActivity as BaseCallActivity).getCallEnd()
    }

    /**
     * A chat could not be opened (ChatConversationListener.onChatClear): the waiting dialogs of
     * this fragment and of its host are closed.
     */
    fun clearChat() {
        if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
        hideProgress()
    }

    fun hideProgress() {
        // Delegates to the host activity's own hideProgress; does nothing when the fragment is not
        // added.
        if (isAdded) (mActivity as BaseCallActivity).hideProgress()
    }


    /**
     * Returns two fixed conversation rows: first the support team entry, built from
     * supportModel.user_detail and named after appName, then a placeholder with id 0. Throws if
     * supportModel or appName is unset, and toLong throws NumberFormatException for a non-numeric
     * support user_id.
     */
    fun buildWelcomeUsers(): List<User> {
        val usersList: MutableList<User> = ArrayList<User>()
        usersList.add(
            User(
                supportModel.user_detail.user_id.toLong(),
                appName + " Team",
                supportModel.user_detail.profile_image,
                supportModel.user_detail.device_token,
                "text",
                "text",
                System.currentTimeMillis().toString(),
                1,
                "Welcome to $appName, chat with us",
                0,
                "",
                ""
            )
        )
        usersList.add(
            User(
                "0".toLong(),
                "Strangers Message",
                AppConstants.defaultProfileImageUrl,
                "0",
                "text",
                "text",
                System.currentTimeMillis().toString(),
                0,
                "New message",
                0,
                "",
                ""
            )
        )
        return usersList
    }


    /**
     * One observer instance per fragment, created together with the fragment.
     */
    private val supportObserver = FragmentSupportObserver(this)

    /**
     * Must run between onCreateView and onDestroyView, since viewLifecycleOwner throws
     * IllegalStateException when there is no view.
     */
    fun observeSupportModel() {
        // Bound to the view's lifecycle; observing again with the same observer adds nothing.
        commonViewModel.mutableSupprotModel.observe(viewLifecycleOwner, supportObserver)
    }

    /**
     * Returns the first letter of the app name, then "-V", then the version name; for example, app
     * name Chat with version 2.1 gives C-V2.1. appName is set before the package lookup, so it is
     * filled even when the lookup fails. In that case versionName keeps its old value, and a null
     * version prints as null.
     */
    fun getAppVersionLabel(context: Context): String {
        try {
            appName = mActivity.resources.getString(R.string.app_name)
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return "" + appName.get(0) + "-V$versionName"
    }


    fun logUserEvent(
        firebaseAnalytics: FirebaseAnalytics,
        userId: String?,
        eventName: String?,
    ) {
        // An empty id is passed on as an empty string; a null id goes to setUserId unchanged.
        if (userId == "") {
            firebaseAnalytics.setUserId("")
        } else {
            firebaseAnalytics.setUserId(userId)
        }
        val bundle = Bundle()
        // Every event carries the same fixed trail parameter.
        bundle.putString("trail", "trail_value")
        // A null eventName throws NullPointerException here.
        firebaseAnalytics.logEvent(eventName!!, bundle)
    }


    /**
     * The toast needs an attached fragment, but the progress dialog is dismissed either way.
     */
    fun showApiError() {
        if (isAdded()) {
            Toast.makeText(mActivity.applicationContext, R.string.api_error, Toast.LENGTH_SHORT)
                .show()
        }
        if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
    }

    /**
     * Works like showApiError, except that the throwable is first logged at debug level under tag.
     */
    fun logApiFailure(tag: String?, e: Throwable?) {
        android.util.Log.d(tag, e.toString() + "")
        if (isAdded()) {
            Toast.makeText(mActivity.applicationContext, R.string.api_error, Toast.LENGTH_SHORT)
                .show()
        }
        if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
    }

    /**
     * Order matters. mContext and progressDialog are set first, and the player is built only if
     * none exists. Then preferences, view models, dialog instances, appName and dao are set from
     * the activity. Both view models are scoped to the activity, so fragments of the same activity
     * share them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        progressDialog = ProgressDialog(context)
        if (player == null) player = SimpleExoPlayer.Builder(context).build()
        player!!.repeatMode = Player.REPEAT_MODE_ONE
        sharedPrefs = AppPreferences.getInstance(mActivity)
        commonViewModel = ViewModelProvider(mActivity as ViewModelStoreOwner).get(CommonViewModel::class.java)
        // The ZegoVideoViewModel instance is not kept; the call only makes sure the
        // activity-scoped instance exists.
        ViewModelProvider(mActivity as ViewModelStoreOwner).get(ZegoVideoViewModel::class.java)
        optionsDialog = ApprovalDialogFragment()
        promptDialog = LevelDialogFragment()
        NetworkDialogFragment()
        shareDialog= ShareDialogFragment()
        redeemDialog= RedeemDialogFragment()
        appName = getString(R.string.app_name)
        val db = AppDB.getInstance(mActivity)
        dao = db!!.chatDao()

    }

    /**
     * An IndexOutOfBoundsException thrown during child layout is logged under TAG and dropped
     * instead of propagating.
     */
    inner class CustomLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
        LinearLayoutManager(context, orientation, reverseLayout) {

        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                android.util.Log.e("TAG", "Inconsistency detected")
            }
        }

        /**
         * With predictive item animations off, RecyclerView skips the pre-layout pass for item
         * animations.
         */
        override fun supportsPredictiveItemAnimations(): Boolean {
            return false
        }
    }

}
