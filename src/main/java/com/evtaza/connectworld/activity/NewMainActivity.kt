/*
 * Runs the app's home screen, where a bottom navigation bar swaps fragments into one container,
 * above which sit an in-app message banner, an incoming-call overlay and the handling of purchase,
 * payment and app-update results. onCreate clears the launching notification, sets up billing and
 * the temporary-block dialog, and then either calls ini at once or starts Utils.SettingsAsync; in
 * that case ini is called from onSuccess or onFailed. ini opens the shared Room database, binds
 * the views, signs out users in the blocked level range, registers view-model observers and
 * chooses the starting tab. EventBus events arrive once onResume registers the activity, and
 * onDestroy unregisters it. Payment results from Razorpay callbacks and onActivityResult are
 * routed to the shared payment or scratch dialogs kept in Utils.
 */
package com.evtaza.connectworld.activity

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.room.Room

import com.android.billingclient.api.BillingClient
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cashfree.pg.CFPaymentService
import com.facebook.login.LoginManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.ServerValue
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.milky.lite.R
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.evtaza.connectworld.AppConstants
import com.evtaza.connectworld.AppPreferences
import com.evtaza.connectworld.MilkyApplication
import com.evtaza.connectworld.base.ActivitySupportObserver
import com.evtaza.connectworld.base.BaseCallActivity
import com.evtaza.connectworld.base.BaseFragment
import com.evtaza.connectworld.base.OnlineStatusListener
import com.evtaza.connectworld.base.PaymentSuccessObserver
import com.evtaza.connectworld.dialogfragment.AgentBindDialogFragment
import com.evtaza.connectworld.dialogfragment.AgentBindDialogFragment.AgentBindListener
import com.evtaza.connectworld.dialogfragment.ApprovalDialogFragment
import com.evtaza.connectworld.dialogfragment.BlockedHoursDialog
import com.evtaza.connectworld.dialogfragment.DiamondPlanDialog
import com.evtaza.connectworld.dialogfragment.GetPhoneNoDialog
import com.evtaza.connectworld.dialogfragment.GetPhoneNoDialog.OnNextClickListener
import com.evtaza.connectworld.dialogfragment.NetworkDialogFragment.NetworkDialogListener
import com.evtaza.connectworld.dialogfragment.PaymentDialogFragment
import com.evtaza.connectworld.dialogfragment.ReportDialogFragment
import com.evtaza.connectworld.dialogfragment.ReportDialogFragment.ReportListener
import com.evtaza.connectworld.dialogfragment.PurchaseSuccessDialogFragment.SuccessListener
import com.evtaza.connectworld.enumclass.LiveRoomType
import com.evtaza.connectworld.eventbus.LiveEventData
import com.evtaza.connectworld.fragment.ChatUserListFragment
import com.evtaza.connectworld.fragment.MaleAccountFragment
import com.evtaza.connectworld.fragment.NewProfileFragment
import com.evtaza.connectworld.fragment.RankListFragment
import com.evtaza.connectworld.fragment.SearchTabFragment
import com.evtaza.connectworld.listener.AppUpdateListener
import com.evtaza.connectworld.listener.CallDetailsListener
import com.evtaza.connectworld.listener.DiamondPurchaseListener
import com.evtaza.connectworld.listener.RedeemListener
import com.evtaza.connectworld.listener.ProfileDialogListener
import com.evtaza.connectworld.listener.ResultListener
import com.evtaza.connectworld.model.AllUserModeV1
import com.evtaza.connectworld.model.CallDetailsModel
import com.evtaza.connectworld.model.DiamondPurchaseSuccessModel
import com.evtaza.connectworld.model.DiamondsPlanModel
import com.evtaza.connectworld.model.NotificationModelResponse
import com.evtaza.connectworld.model.UserModelV1
import com.evtaza.connectworld.party.fragment.PartyFragment
import com.evtaza.connectworld.retrofit.API
import com.evtaza.connectworld.retrofit.RetrofitClient
import com.evtaza.connectworld.roomdb.dao.ChatDao
import com.evtaza.connectworld.roomdb.db.AppDB
import com.evtaza.connectworld.utils.ClearDatabaseThread
import com.evtaza.connectworld.utils.Utils
import com.evtaza.connectworld.utils.dragview.OnlineIncomingCall
import com.evtaza.connectworld.utils.fixnow.FixNowLayout
import com.evtaza.connectworld.zego.view.activity.ZegoOnGoingActivity
import com.evtaza.connectworld.zego.view.listener.ZegoListener

import de.hdodenhof.circleimageview.CircleImageView

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Timer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Besides being the screen, the activity is the listener for many dialogs and helpers, so plan
 * selection, purchase outcome, report, agent binding, update and call callbacks all arrive as
 * overrides below.
 */
class NewMainActivity : BaseCallActivity(), NavigationView.OnNavigationItemSelectedListener,
    DiamondPlanDialog.PlanSelectListener, DiamondPurchaseListener, View.OnClickListener, ResultListener,
    NetworkDialogListener, RedeemListener, PaymentResultWithDataListener,
    SuccessListener, OnNextClickListener, AgentBindListener, AppUpdateListener,
    CallDetailsListener, ZegoListener, ProfileDialogListener, ReportListener {
    /**
     * An instance of Utils used for the call listener, fix-now visibility, scratch-card update and
     * adding incoming calls; the shared dialogs and async tasks are reached through Utils
     * statically instead.
     */
    val helper = Utils()
    var bottomNavigation: BottomNavigationView? = null

    /**
     * Assigned in onCreate; almost every method dereferences it with !!, so none of them may run
     * before onCreate.
     */
    var appPrefs: AppPreferences? = null
    /**
     * The newest banner message from onMessageEvent; a banner tap and BlockCheckCallback both act
     * on this one value, so a later message replaces the target of the tap.
     */
    var lastNotification: NotificationModelResponse? = null
    var notifyDialog: LinearLayout? = null
    // The message banner as CallEndAnimationTask reads it (set with notifyDialog in ini).
    @JvmField var outgoingCallView: LinearLayout? = null
    /**
     * Created lazily by startStopOutGoingCall(true) and released and set to null by
     * startStopOutGoingCall(false), so the next start builds a new player.
     */
    var ringPlayer: MediaPlayer? = null
    /**
     * At most one pending banner-hiding timer; onMessageEvent cancels and replaces it, onDestroy
     * cancels it.
     */
    private var bannerTimer: Timer? = null
    var nameText: AppCompatTextView? = null
    var messageText: AppCompatTextView? = null
    var avatarImage: CircleImageView? = null
    var chatDao: ChatDao? = null
    /**
     * Kept so the blocked-level branch of ini can hand the database to ClearDatabaseThread.
     */
    var appDatabase: AppDB? = null
    /**
     * Filled by the recent-active-user lookup in onBackPressed and passed on as the "model" extra.
     */
    var selectedUser: AllUserModeV1.UsersBean? = null

    /**
     * One of "male", "female", "host" or empty, as chosen in ini; reused by installListener when
     * an install is pending and by onActivityResult when the update flow is cancelled.
     */
    var forceUpdateType: String = ""
    /**
     * Held so onEventBusTrigger can dismiss it on "un_blocked" and onDestroy can cancel its
     * countdown.
     */
    var blockedHoursDialog: BlockedHoursDialog? = null
    /**
     * Stays 1 unless onCreate reads BLOCK_HOURS; a stored "3_x" gives 3, the number before the
     * first underscore.
     */
    var blockHours = 1
    /**
     * Both are "HH:mm:ss" strings; onCreate sets them before showBlockedDialog, which parses them
     * with !!.
     */
    var endTime: String? = null
    var startTime: String? = null
    /**
     * Captured when the activity object is built and never moved, so the "current" time formatted
     * in onCreate is the moment of construction.
     */
    var calendar: Calendar = Calendar.getInstance()
    /**
     * Receives the computed end time of a new block period before it is saved to BLOCKED_HOURS.
     */
    var blockedTimeBuilder = StringBuilder()

    /**
     * These three are read from preferences in ini; a non-empty value starts the matching server
     * verification there.
     */
    var referrerCode: String? = null
    var agentBindId: String? = null
    var masterAgentBindId: String? = null
    /**
     * From the "notificatioId" extra, default 0; onCreate cancels the notification tagged
     * "FAKE_<id>" with this id, e.g. 7 cancels tag "FAKE_7" id 7.
     */
    var notificationId = 0
    var notificationManager: NotificationManagerCompat? = null
    /**
     * Dereferenced with !! in onAgentAction, so it must be set before that callback arrives.
     */
    var agentDialog: AgentBindDialogFragment? = null
    var intentTag: String? = null
    /**
     * True from onStart and onResume until onPause or onDestroy; every dialog-showing path checks
     * it so no dialog is shown while the activity is in the background.
     */
    @JvmField var isResumed = false
    // Host approval state, kept by UserStatusObserver: the last status, its dialog, and whether
    // the start tab is still the one chosen in ini.
    @JvmField var approvalStatus = false
    @JvmField var approvalDialog = ApprovalDialogFragment()
    @JvmField var isFirstLoad = true
    // The preferences as UserStatusObserver reads them (the same object as appPrefs).
    @JvmField var sessionManager: AppPreferences? = null
    /**
     * Set to this in onCreate; the background block checks post their UI work through it with
     * runOnUiThread.
     */
    @JvmField var currentActivity: Activity? = null

    /**
     * The overlay that lists online incoming calls; onCallListEvent shows, fills and hides it, and
     * onPause stops its ringtone.
     */
    var incomingCallLayout: OnlineIncomingCall? = null

    /**
     * Its visibility is set by helper.updateFixNowVisibility in onResume and by "user_status"
     * events in onEventBusTrigger.
     */
    var fixNowLayout: FixNowLayout? = null
    /**
     * True while the search tab is the shown fragment; onBackPressed reads it to decide whether a
     * back press first returns to search.
     */
    var isSearchFragment = false
    var fragmentContainer: FrameLayout? = null
    /**
     * A null fragment is ignored, and nothing is committed once the state is saved, because commit
     * after onSaveInstanceState throws IllegalStateException; in that case the begun transaction
     * is just dropped and the old fragment stays.
     */
    fun replaceFragment(fragment: Fragment?) {
        val fragmentManager = supportFragmentManager
        if (fragment != null) {
            val transaction = fragmentManager.beginTransaction()
            if (!fragmentManager.isStateSaved()) {
                transaction.replace(R.id.fragment_container, fragment)
                transaction.commit()
            }
        }
    }



    companion object {
        /**
         * The simple class name; it is used as the log tag and as the shared dialog tag, so
         * findFragmentByTag(activityTag) below tells whether the recharge, scratch or phone dialog
         * is already on screen.
         */
        val activityTag = NewMainActivity::class.java.simpleName
        const val TAG = "NewMainActivity"
    }

    /**
     * Looks up off the UI thread whether the banner's sender is blocked and posts the matching
     * notice to the UI thread; when nobody is blocked it hands over to MainStatusRunnable.
     */
    class BlockCheckCallback(@JvmField val activity: NewMainActivity) : Runnable {
        /**
         * Returns early when there is no message or no DAO. Rows are only fetched when isBlocked
         * is true, so an unblocked sender yields an empty list. Two rows post the both-blocked
         * toast; one row with blockType "1" posts the snackbar; any other single row posts the
         * blocked toast; no rows hands over to MainStatusRunnable. More than two rows falls into
         * that last branch too.
         */
        override fun run() {
            val notification = activity.lastNotification ?: return
            val dao = activity.chatDao ?: return
            val rows = if (dao.isBlocked(notification.userId)) dao.getBlockedUsers(notification.userId) else emptyList()
            // Falls back to this activity when currentActivity is null, so the UI work is always
            // posted somewhere.
            val target = activity.currentActivity ?: activity
            when {
                rows.size == 2 -> target.runOnUiThread(NewMainBothBlockedToastRunnable(this))
                rows.size == 1 && "1" == rows[0].blockType -> target.runOnUiThread(NewMainBlockedSnackbarRunnable(this))
                rows.size == 1 -> target.runOnUiThread(NewMainBlockedToastRunnable(this))
                else -> target.runOnUiThread(MainStatusRunnable(activity))
            }
        }
    }

    /** Closes the message banner for a sender nobody has blocked and logs the check. */
    class MainStatusRunnable(@JvmField val mainActivity: NewMainActivity) : Runnable {
        /**
         * Posted to the UI thread by BlockCheckCallback, which it needs since it touches views;
         * the banner is hidden and its animation cleared before the message sound is stopped and
         * released.
         */
        override fun run() {
            CheckBlockLogRunnable(this).run()
            mainActivity.notifyDialog?.visibility = View.GONE
            mainActivity.notifyDialog?.animation = null
            mainActivity.startStopOutGoingCall(false)
        }
    }

    /**
     * Both times are parsed with the same HH:mm:ss pattern, so they share the base day and the
     * difference is just the gap in milliseconds. With start "10:15:00" and end "12:15:00" the
     * dialog receives "7200000" together with the saved BLOCKED_HOURS end time. A parse failure
     * leaves a date null and the !! below throws.
     */
    fun showBlockedDialog() {
        val format = SimpleDateFormat("HH:mm:ss")
        var endDate: Date? = null
        var startDate: Date? = null
        try {
            startDate = format.parse(startTime!!)
            endDate = format.parse(endTime!!)
        } catch (ex: ParseException) {
            ex.printStackTrace()
        }
        Log.e("END Time", endDate!!.time.toString())
        Log.e("START Time", startDate!!.time.toString())
        val remaining = endDate.time - startDate.time
        Log.e("Seconds :", remaining.toString())
        StringBuilder().append(resources.getString(R.string.user_blocked)).append(" for ")
            .append(blockHours).append(if (blockHours > 1) " hours" else " hour")
        val remainingText = remaining.toString()
        blockedHoursDialog = BlockedHoursDialog(appPrefs!!.getValue("BLOCKED_HOURS", ""), remainingText)
        blockedHoursDialog!!.show(supportFragmentManager, "alert")
    }

    /**
     * Reuses AppDB.dbinstance when it is set; otherwise it builds the database once, checking
     * again inside the lock so two callers do not both build it. ini can run more than once (from
     * onCreate, onSuccess or onFailed), and each run registers its observers again.
     */
    fun ini() {
        var database = AppDB.dbinstance
        if (database == null) {
            synchronized(this) {
                database = AppDB.dbinstance
                if (database == null) {
                    // allowMainThreadQueries lets chatDao be called on the UI thread, and
                    // fallbackToDestructiveMigration drops and recreates the tables on a version
                    // change without a migration, losing stored chats.
                    val built = Room.databaseBuilder(applicationContext, AppDB::class.java, "milkyop")
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build()
                    AppDB.dbinstance = built
                    database = built
                }
            }
        }
        appDatabase = database
        chatDao = database!!.chatDao()
        // The banner view is stored in both fields: notifyDialog for this class, outgoingCallView
        // for CallEndAnimationTask.
        notifyDialog = findViewById(R.id.notifyDialouge)
        outgoingCallView = notifyDialog
        messageText = findViewById(R.id.tvMessage)
        val messageTime = findViewById<AppCompatTextView>(R.id.tvTime)
        avatarImage = findViewById(R.id.ivAvatar)
        nameText = findViewById(R.id.tvName)
        incomingCallLayout = findViewById(R.id.onlineIncomingLayot)
        fixNowLayout = findViewById(R.id.fixNowLayout)
        // zegoLiveViewModel comes from BaseCallActivity and receives the fix-now layout's actions.
        fixNowLayout!!.setListener(zegoLiveViewModel)
        fragmentContainer = findViewById(R.id.fragment_container)

        // A null tint list makes the bar draw each icon in its own colours instead of a single
        // tint.
        bottomNavigation!!.setItemIconTintList(null)

        // Level 0 never triggers this; otherwise any level up to maxBlockLevel does, e.g. level 2
        // with a maximum of 3 signs the user out. toInt throws if the level text is not a number.
        val userLevel = AppConstants.userLevel.toInt()
        if (userLevel != 0 && userLevel <= AppConstants.maxBlockLevel) {
            // The Firebase uid is preferred; without a signed-in user the stored
            // "firebase_user_key" is used for the query.
            val currentUser = firebaseAuth!!.currentUser
            var userId: String?
            if (currentUser != null) userId =
                currentUser.uid else
                userId = prefs!!.getStringValue("firebase_user_key")
            // ServerValue.TIMESTAMP is a placeholder the database server replaces with its own
            // time when the value is written.
            val currentTimestamp = ServerValue.TIMESTAMP
            usersReference!!.orderByKey().equalTo(userId)
                .addListenerForSingleValueEvent(
                    OnlineStatusListener(
                        this,
                        userId,
                        currentTimestamp
                    )
                )
            // Signs out of Firebase and Facebook, wipes preferences and clears the database on a
            // background thread before opening the login screen.
            FirebaseAuth.getInstance().signOut()
            LoginManager.getInstance().logOut()
            appPrefs!!.clearAll()
            val db = appDatabase
            ClearDatabaseThread(db).start()
            // Saved after clearAll so the blocked flag survives the wipe and the login screen can
            // read it along with the extra.
            appPrefs!!.saveValue("blocked_user", true)
            val intent = Intent(this, NewLoginActivity::class.java)
            intent.putExtra("Blocked_user", true)
            // NEW_TASK with CLEAR_TASK removes every activity of the task, this one included, from
            // the back stack.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
        // A launch carrying "Receiver_Data" goes straight to the payment dialog for the
        // "coinModel" plan; a missing plan arrives as null.
        if (intent.getBooleanExtra("Receiver_Data", false)) {
            this.onPlanSelect(intent.getParcelableExtra("coinModel"))
            Utils.trackScreen("Phnm", appPrefs)
        }


        // observeForever keeps UserStatusObserver active whatever the lifecycle state; onResume
        // triggers the approval check whose result it receives.
        approvalViewModel.getMutableCheckApproval().observeForever(UserStatusObserver(this))


        referrerCode = appPrefs!!.getValue("referrer_redeem", "")
        agentBindId = appPrefs!!.getValue("agent_bind_id", "")
        masterAgentBindId = appPrefs!!.getValue("master_agent_bind_id", "")
        // A stored referrer code shows a progress indicator and asks the server to verify it.
        if (referrerCode != null && referrerCode != "") {
            showProgress("Please wait ..,")
            commonViewModel.verifyToken(
                appPrefs!!.getStringValue("user_id"),
                appPrefs!!.getStringValue("user_type"),
                referrerCode
            )
        }
        // Agent binding is checked only when user_type is not "0"; for type "0" the stored id is
        // cleared instead.
        if (appPrefs!!.getValue("user_type", "") != "0") {
            if (agentBindId != null && agentBindId != "") {
                commonViewModel.verifyAgentID(appPrefs!!.getStringValue("user_id"), agentBindId)
                commonViewModel.getMutableVerifyAgent()
                    .observeForever(AgentBindObserver(this))
            }
        } else {
            appPrefs!!.saveValue("agent_bind_id", "")
        }
        // A stored master-agent id is verified; otherwise the preference is written as empty,
        // which also replaces a null.
        if (masterAgentBindId != null && masterAgentBindId != "") {
            commonViewModel.verifyMasterAgentID(
                appPrefs!!.getStringValue("user_id"),
                appPrefs!!.getStringValue("user_type"),
                masterAgentBindId
            )
            commonViewModel.getMutableVerifyMasterAgent()
                .observeForever(AgentBindStatusObserver(this))
        } else {
            appPrefs!!.saveValue("master_agent_bind_id", "")
        }
        // Routes bar taps to onNavigationItemSelected, whose true return keeps the tapped item
        // selected.
        bottomNavigation!!.setOnNavigationItemSelectedListener { item ->
            onNavigationItemSelected(item)
        }

        // Subscribes this device to the "fakeCallNotify" messaging topic; the completion result
        // goes to NewMainSubscribeListener.
        FirebaseMessaging.getInstance()
            .subscribeToTopic("fakeCallNotify").addOnCompleteListener(
                NewMainSubscribeListener(this)
            )


        // The verify-result and support-data observers stay registered for good; getSupport at the
        // end of ini triggers the support result.
        commonViewModel.getMutableVerifyModel().observeForever(PaymentSuccessObserver(this))
        commonViewModel.getMutableSupprotModel().observeForever(ActivitySupportObserver(this))
        val fragment : BaseFragment
        // user_type "1" or "2" starts on the profile tab with the settings item checked; every
        // other type starts on search.
        if (appPrefs!!.getStringValue("user_type") == "1" || appPrefs!!.getStringValue("user_type") == "2") {
            bottomNavigation!!.menu.findItem(R.id.bottom_nav_settings).isChecked = true

            fragment = NewProfileFragment()
            isSearchFragment = false
        } else {
            isSearchFragment = true
            fragment = SearchTabFragment.newInstance(this)
        }
        replaceFragment(fragment)


        // A launch with from="Chat" replaces the start fragment with the chat list right after, so
        // that tab wins.
        if ("Chat" == intent.getStringExtra("from")) {
            bottomNavigation!!.menu.findItem(R.id.bottom_nav_chat).isChecked = true
            replaceFragment(ChatUserListFragment())
            isSearchFragment = false
        }

        // Tests the current version against force and lite versions for male users, then female
        // users, then host, and keeps the first match; e.g. a match only on force_female_user
        // gives "female". A missing force or lite config gives "".
        val forceUpdate = AppConstants.forceUpdate
        val liteUpdate = AppConstants.liteUpdate
        val updateType: String
        if (forceUpdate != null && liteUpdate != null) {
            updateType =
                if (Utils.isVersionMatch(currentVersionName, forceUpdate.getForce_male_user()) || Utils.isVersionMatch(
                        currentVersionName,
                        liteUpdate.getLite_male_user()
                    )
                ) "male" else if (Utils.isVersionMatch(
                        currentVersionName,
                        forceUpdate.getForce_female_user()
                    ) || Utils.isVersionMatch(currentVersionName, liteUpdate.getLite_female_user())
                ) "female" else if (Utils.isVersionMatch(
                        currentVersionName,
                        forceUpdate.getForce_host()
                    ) || Utils.isVersionMatch(currentVersionName, liteUpdate.getLite_host())
                ) "host" else ""
        } else {
            updateType = ""
        }
        forceUpdateType = updateType

        // The boolean result is not used here; onActivityResult uses it when the user cancels the
        // update screen.
        Utils.checkForceUpdate(
            this,
            currentVersionName,
            "" + updateType,
            installListener,
            appUpdateManager,
            this,
            appPrefs
        )
        commonViewModel.getSupport()
    }

    /**
     * setContentView must come before any findViewById, and the notification is cleared before the
     * keyguard check, which can end the process.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_main)
        currentActivity = this
        bottomNavigation = findViewById(R.id.bottomNavigationView)
        notificationManager = NotificationManagerCompat.from(applicationContext)
        notificationId = intent.getIntExtra("notificatioId", 0)
        val tag = intent.getStringExtra("tag")
        intentTag = tag
        // A "PAY_FAIL" tag cancels the notification with that tag and id 200; anything else
        // cancels the "FAKE_<id>" one, so a launch without extras cancels tag "FAKE_0" id 0.
        if (tag != null && tag == "PAY_FAIL") {
            notificationManager!!.cancel("PAY_FAIL", 200)
        } else {
            notificationManager!!.cancel("FAKE_$notificationId", notificationId)
        }
        // While the lock screen restricts input, the whole task is finished and the process exits
        // instead of showing this screen.
        if ((getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).inKeyguardRestrictedInputMode()) {
            finishAffinity()
            System.exit(0)
        }
        (application as MilkyApplication).setCurrentActivity(this)
        // sessionManager points at the same preferences object, for UserStatusObserver.
        appPrefs = AppPreferences.getInstance(this)
        sessionManager = appPrefs
        // Billing is set up only when the stored "inapp_purchase_state" differs from
        // AppConstants.inAppPurchaseState; since the default is that same value, a missing
        // preference means no setup.
        val purchaseState = AppConstants.inAppPurchaseState
        if (purchaseState != appPrefs!!.getValue("inapp_purchase_state", purchaseState)) {
            // Observed with this activity as lifecycle owner, so it stops on destroy, unlike the
            // observeForever ones in ini.
            commonViewModel.getMutablePurchaseData().observe(this, DiamondPurchaseObserver(this))
            val purchasesListener = NoOpPurchasesUpdatedListener(this)
            try {
                billingClient = BillingClient.newBuilder(this)
                    .enablePendingPurchases()
                    .setListener(purchasesListener)
                    .build()
            } catch (ex: Exception) {
            }
            // The connection result goes to BillingSetupListener.
            billingClient!!.startConnection(BillingSetupListener(this))
        }
        intentWayFrom = intent.getStringExtra("intent_way_from")
        appUpdateManager = AppUpdateManagerFactory.create(this)
        // && binds tighter than ||, so this reads (launched from "notify" and settings not loaded)
        // or no settings data; either way the settings are fetched and ini is not called here.
        if ("notify" == intentWayFrom && !intentWayFrom!!.isEmpty() && !AppConstants.settingsLoaded
            || AppConstants.settingsData.isEmpty()
        ) {
            Utils.SettingsAsync(this, appPrefs, firebaseAnalytics, this, currentVersionName)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } else {
            ini()
        }
        // A temporary block is checked only when IS_FIRST is "1" and BLOCK_HOURS is non-empty; the
        // value "blocked" shows the permanent-block dialog instead.
        if (appPrefs!!.getValue("IS_FIRST", "") == "1") {
            val blockHoursValue = appPrefs!!.getValue("BLOCK_HOURS", "")
            if (blockHoursValue != "") {
                if (blockHoursValue == "blocked") {
                    utility.showBlockedUserDialog("1", appPrefs, this)
                } else {
                    blockHours = blockHoursValue.split("_")[0].toInt()
                    val format: DateFormat = SimpleDateFormat("HH:mm:ss")
                    endTime = appPrefs!!.getValue("BLOCKED_HOURS", "")
                    // With an end time already saved, the start is the clock time; without one,
                    // the stored RECEIVED_TIME is the start.
                    val currentTime = if (endTime != "") {
                        format.format(calendar.time)
                    } else {
                        appPrefs!!.getStringValue("RECEIVED_TIME")
                    }
                    startTime = currentTime
                    Log.d("Hours :", currentTime)
                    val timeParts = startTime!!.split(":").toTypedArray()
                    Log.e("Blocked Hours :", endTime)
                    // First time: the end keeps the start's minutes and seconds and adds
                    // blockHours to the hour. RECEIVED_TIME "14:30:05" with 2 hours becomes
                    // "16:30:05", which is saved and shown.
                    if (endTime == "") {
                        if (timeParts[0].toInt() < 24) {
                            // End of the block period, as HH:mm:ss
                            val endHour = (timeParts[0].toInt() + blockHours).toString()
                            endTime = endHour
                            timeParts[0] = endHour
                            blockedTimeBuilder.append(timeParts[0])
                            blockedTimeBuilder.append(":")
                            blockedTimeBuilder.append(timeParts[1])
                            blockedTimeBuilder.append(":")
                            blockedTimeBuilder.append(timeParts[2])
                            endTime = blockedTimeBuilder.toString()
                            appPrefs!!.saveValue("BLOCKED_HOURS", blockedTimeBuilder.toString())
                            Log.e("Total Hours :", blockedTimeBuilder.toString())
                            showBlockedDialog()
                        }
                    } else {
                        // Later launches show the dialog only while the current hour and minute
                        // are before the saved end; seconds are ignored, so at 15:10 with end
                        // 16:30 it shows, and at exactly 16:30 it does not.
                        val endParts = endTime!!.split(":")
                        if (timeParts[0].toInt() < endParts[0].toInt() || timeParts[0].toInt()
                            == endParts[0].toInt() && timeParts[1].toInt() < endParts[1].toInt()
                        ) {
                            showBlockedDialog()
                        }
                    }
                }
            }
        }
        // A missing user_id reads as "0" and is passed to handleInvalidUser.
        if (appPrefs!!.getValue("user_id", "0") == "0") {
            Utils.handleInvalidUser(this, appPrefs, "", "")
        }
        // The party tab and the trend tab are never visible together; is_party picks one, and any
        // failure falls back to trend.
        try {
            if (appPrefs!!.getValue("is_party", false)) {
                bottomNavigation!!.menu.findItem(R.id.bottom_nav_party).isVisible = true
                bottomNavigation!!.menu.findItem(R.id.bottom_nav_trend).isVisible = false
            } else {
                bottomNavigation!!.menu.findItem(R.id.bottom_nav_party).isVisible = false
                bottomNavigation!!.menu.findItem(R.id.bottom_nav_trend).isVisible = true
            }
        } catch (ex: Exception) {
            bottomNavigation!!.menu.findItem(R.id.bottom_nav_party).isVisible = false
            bottomNavigation!!.menu.findItem(R.id.bottom_nav_trend).isVisible = true
            ex.printStackTrace()
        }
    }

    /**
     * Only user_type "0" with no cards and no diamonds gets the special first press; everyone
     * else, and that user on a later press once isBackButton is true, gets the exit dialog.
     * Nothing in this class sets isBackButton back to false.
     */
    override fun onBackPressed() {
        if (appPrefs!!.getStringValue("user_type").equals("0", ignoreCase = true)
            && appPrefs!!.getValue("cards", "0").toInt() <= 0
            && appPrefs!!.getValue("diamond", "0").toInt() <= 0
        ) {
            if (!appPrefs!!.getValue("isBackButton", false)) {
                Log.e("isSearchFragment", isSearchFragment.toString())
                // With "discover" as home tab and another tab shown, the first press returns to
                // search and leaves isBackButton unset.
                if (AppConstants.homeTab == "discover" && !isSearchFragment) {
                    isSearchFragment = true
                    if (bottomNavigation != null) {
                        bottomNavigation!!.menu.findItem(R.id.bottom_nav_search).isChecked = true
                    }
                    replaceFragment(SearchTabFragment.newInstance(this))
                    return
                }
                setFirebaseEvent(appPrefs!!.getStringValue("user_id"), "api_RecentActiveUser.php")
                val recentUserApi = RetrofitClient.getClient().create(API::class.java)
                apiService = recentUserApi
                // Asks the server for a recently active user and, when one comes back, opens a
                // video-call request to that user in a new cleared task.
                recentUserApi.getRecentActiveUser().enqueue(object : Callback<JsonElement> {
                    override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                        try {
                            if (response.body() != null) {
                                var user: UserModelV1? = null
                                val result = JSONObject(response.body().toString())
                                if (result.getBoolean("status")) {
                                    val users = result.getJSONArray("users")
                                    // Each entry overwrites user and selectedUser, so the last
                                    // user in the array is the one called; an empty array leaves
                                    // user null and nothing is opened.
                                    for (i in 0 until users.length()) {
                                        val userJson = users.getJSONObject(i)
                                        user = UserModelV1(
                                            userJson.getString("user_id"), userJson.getString("name"),
                                            userJson.getString("age"), userJson.getString("gender"),
                                            userJson.getString("user_bio"), userJson.getString("profile_image"),
                                            userJson.getString("verification"), userJson.getString("level_id"),
                                            userJson.getString("device_token"), userJson.getString("call_rate"),
                                            userJson.getString("location"), userJson.getString("category"),
                                            userJson.getString("language"), userJson.getString("user_type")
                                        )
                                        selectedUser = AllUserModeV1.UsersBean(
                                            user.getUser_id(), user.getName(), user.getProfile_image(),
                                            user.getDevice_token(), user.getCall_rate(), user.getUser_type()
                                        )
                                    }
                                    val intent = Intent(this@NewMainActivity, RequestVideoCallActivity::class.java)
                                    if (user != null) {
                                        intent.putExtra("user_id", user.getUser_id())
                                        intent.putExtra("name", user.getName())
                                        intent.putExtra("device_token", user.getDevice_token())
                                        intent.putExtra("peer_image", user.getProfile_image())
                                        intent.putExtra("intent_from", "caller")
                                        intent.putExtra("user_type", user.getUser_type())
                                        intent.putExtra("model", selectedUser)
                                        intent.flags =
                                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        startActivity(intent)
                                    }
                                }
                            }
                        } catch (ex: Exception) {
                            // Bad JSON, a missing field or a false status are recorded to
                            // Crashlytics without any message to the user.
                            FirebaseCrashlytics.getInstance().recordException(ex)
                        }
                    }

                    override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                        showApiError(activityTag, t)
                    }
                })
                // The toast and the flag are applied at once, before the server answers, so the
                // next back press reaches the exit dialog.
                Toast.makeText(applicationContext, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()
                appPrefs!!.saveValue("isBackButton", true)
                return
            }
            // A finishing activity skips the dialog.
            if (isFinishing) {
                return
            }
        }
        CloseApp()
    }

    /**
     * Non-"0" user types re-check host approval on every resume; the result reaches the
     * UserStatusObserver registered in ini.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        if (appPrefs!!.getStringValue("user_type") != "0") {
            approvalViewModel.checkApproval(appPrefs!!.getStringValue("user_id"))
        }
        // The isRegistered check keeps repeated resumes from registering twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // User type "2" with a known id is marked online once, while the shared online flag is
        // still false.
        if (appPrefs!!.getValue("user_id", "") != "" && appPrefs!!.getValue("user_type", "0") == "2" && !AppConstants.isOnlineFlag) {
            Utils.SetOnlineStatusAsync(
                appPrefs!!.getValue("user_id", ""),
                appPrefs!!.getStringValue("user_type"),
                LiveRoomType.ONLINE.name.lowercase()
            ).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
            )
        }

        // When already online, queued incoming calls are dropped and the overlay hidden before the
        // call state is reset.
        if (AppConstants.isOnlineFlag) {
            AppConstants.callDetails.clear()

            if (incomingCallLayout != null) {
                incomingCallLayout!!.visibility = View.GONE
            }
            Utils.resetOnlineCall()
        }

        // The call listener is attached again on every resume, after the reset above.
        helper.initCallListener(this, zegoLiveViewModel)
        helper.updateFixNowVisibility(fixNowLayout, appPrefs!!.getStringValue("user_type"))
    }

    override fun onStart() {
        super.onStart()
        Utils.trackScreen("hnm", appPrefs)
        // Set here as well, so dialogs may be shown between onStart and onResume.
        isResumed = true
    }

    /**
     * The install listener is unregistered only for the lite app type; Glide's onStop pauses image
     * requests tied to this activity.
     */
    override fun onStop() {
        super.onStop()
        if (AppConstants.appType
                .equals(AppConstants.liteAppType, ignoreCase = true)
        ) {
            val updateManager = appUpdateManager
            updateManager?.unregisterListener(installListener)
        }
        Glide.with(this).onStop()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        // The incoming-call ringtone must not keep playing while the screen is in the background.
        if (incomingCallLayout != null) {
            incomingCallLayout!!.stopRingtone()
        }
    }

    /**
     * true plays the web_message sound once, creating the player only if there is none; false
     * stops and releases it and clears the field. Errors on stop or release are printed and
     * ignored.
     */
    fun startStopOutGoingCall(isStart: Boolean) {
        if (isStart) {
            if (ringPlayer == null) {
                ringPlayer = MediaPlayer.create(this, R.raw.web_message)
            }
            ringPlayer!!.start()
            ringPlayer!!.isLooping = false
        } else {
            if (ringPlayer != null) {
                try {
                    ringPlayer!!.stop()
                    ringPlayer!!.release()
                    ringPlayer = null
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallRequest(user: AllUserModeV1.UsersBean) {
        throw NullPointerException()
    }

    /**
     * Delivered on the main thread, which the view updates need. The message becomes the tap
     * target, the banner zooms in with name, HTML-rendered text and avatar, and the sound plays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(response: NotificationModelResponse) {
        lastNotification = response
        notifyDialog!!.setOnClickListener(this)
        val hyperspaceJumpAnimation =
            AnimationUtils.loadAnimation(applicationContext, R.anim.zoom_in)
        notifyDialog!!.animation = hyperspaceJumpAnimation
        notifyDialog!!.visibility = View.VISIBLE
        nameText!!.setText(response.name)
        messageText!!.text =
            HtmlCompat.fromHtml(response.message, HtmlCompat.FROM_HTML_MODE_LEGACY)
        startStopOutGoingCall(true)
        // Uses the application context so the image load is not tied to this activity; a 0.4
        // thumbnail appears first and both source and resized images are cached on disk.
        Glide.with(applicationContext)
            .load(response.profilePic)
            .thumbnail(0.4f)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(avatarImage!!)

        // CallEndAnimationTask runs 5000 ms after the latest message; a new message cancels the
        // pending one and schedules another.
        bannerTimer?.cancel()
        bannerTimer = Timer(false).apply { schedule(CallEndAnimationTask(this@NewMainActivity), 5000) }
    }

    /**
     * Every branch resets the container, chooses a fragment and sets isSearchFragment. An id with
     * no branch leaves the fragment null, which replaceFragment ignores, yet the method still
     * returns true.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        var fragment: Fragment? = null

        when(item.itemId){
            R.id.bottom_nav_party -> {
                resetContainerLayout()
                fragment = PartyFragment()
                isSearchFragment = false
            }
            R.id.bottom_nav_chat -> {
                resetContainerLayout()
                fragment = ChatUserListFragment()
                isSearchFragment = false
            }
            R.id.bottom_nav_trend -> {
                resetContainerLayout()
                fragment = RankListFragment()
                isSearchFragment = false
            }
            R.id.bottom_nav_search -> {
                resetContainerLayout()
                fragment = SearchTabFragment.newInstance(this)
                isSearchFragment = true

            }
            R.id.bottom_nav_settings -> {
                resetContainerLayout()

                // user_type "0" gets the account fragment, with this activity set as both its
                // redeem and recharge listener through static fields; other types get the profile
                // fragment.
                if(appPrefs!!.getStringValue("user_type").equals("0", ignoreCase = true)){
                    fragment = MaleAccountFragment()
                    MaleAccountFragment.redeemListener = this
                    MaleAccountFragment.rechargeListener = this
                }else{
                    fragment = NewProfileFragment()
                }

                isSearchFragment = false

            }
        }

        replaceFragment(fragment)

        return true
    }

    /**
     * "Yes" is handled by NewMainExitDialogListener and "No" only dismisses; an exception while
     * building or showing the dialog is recorded instead of crashing.
     */
    fun CloseApp() {
        try {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("Do you want to exit application?")
            val dialogClickListener: DialogInterface.OnClickListener =
                NewMainExitDialogListener(this)
            builder.setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No") { dialog, _ -> dialog.dismiss() }
                .show()
        } catch (ignore: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ignore)
        }
    }

    // Gives the fragment container its full size with room for the bottom bar
    fun resetContainerLayout() {
        val params: ViewGroup.MarginLayoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // setMargins takes pixels, so the bottom margin is 100 px whatever the screen density.
        params.setMargins(0, 0, 0, 100)
        fragmentContainer!!.layoutParams = params
        bottomNavigation!!.setBackgroundColor(
            ContextCompat.getColor(applicationContext, android.R.color.white)
        )
    }

    /**
     * Only the message banner is handled, and only while it is visible and holds a message.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.notifyDialouge -> {
                if (notifyDialog!!.visibility == View.VISIBLE) {
                    if (lastNotification != null) {
                        // Support messages open the ticket page, built as the ticket URL plus
                        // "?user_id=<id>&ticket_id=<fireBaseId>", e.g.
                        // "<url>?user_id=42&ticket_id=abc".
                        if (lastNotification!!.type == "admin_support_message") {
                            val intent = Intent(this, WebViewTicketActivity::class.java)
                            intent.putExtra("title", "Customer Service")
                            intent.putExtra(
                                "weburl",
                                StringBuilder()
                                    .append(appPrefs!!.getStringValue("ticket_system_url"))
                                    .append("?user_id=").append(
                                        appPrefs!!.getStringValue(
                                            "user_id"
                                        )
                                    ).append("&ticket_id=")
                                    .append(lastNotification!!.fireBaseId).toString()
                            )
                            startActivity(intent)
                        } else {
                            // The DAO is queried off the UI thread; every view change or toast is
                            // posted back through currentActivity.
                            AsyncTask.execute {
                                if (chatDao!!.isBlocked(lastNotification!!.userId)) {
                                    val chatInbox =
                                        chatDao!!.getBlockedUsers(lastNotification!!.userId)
                                    // Two block rows or one with blockType "1" give "no longer
                                    // communicate"; any other single row gives the snackbar. More
                                    // than two rows shows nothing.
                                    if (chatInbox.size == 2) {
                                        currentActivity!!.runOnUiThread {
                                            Toast.makeText(this@NewMainActivity, "You can no longer communicate with this user!", Toast.LENGTH_SHORT).show()
                                        }
                                    } else if (chatInbox.size == 1) {
                                        if ("1" == chatInbox[0].blockType) {
                                            currentActivity!!.runOnUiThread {
                                                Toast.makeText(this@NewMainActivity, "You can no longer communicate with this user!", Toast.LENGTH_SHORT).show()
                                            }
                                        } else {
                                            currentActivity!!.runOnUiThread {
                                                Snackbar.make(notifyDialog!!, "You have blocked this user!", Snackbar.LENGTH_SHORT).show()
                                            }
                                        }
                                    }
                                } else {
                                    // An unblocked sender hides the banner and stops the sound,
                                    // and the chat room opens straight from the background thread.
                                    currentActivity!!.runOnUiThread {
                                        notifyDialog!!.visibility = View.GONE
                                        notifyDialog!!.animation = null
                                        startStopOutGoingCall(false)
                                    }
                                    val chatRoomIntent =
                                        Intent(this@NewMainActivity, ChatRoomActivity::class.java)
                                    chatRoomIntent.putExtra("firebaseUserId", lastNotification!!.fireBaseId)
                                    chatRoomIntent.putExtra("conversationId", lastNotification!!.conversation)
                                    chatRoomIntent.putExtra("name", lastNotification!!.name)
                                    chatRoomIntent.putExtra("profileImage", lastNotification!!.profilePic)
                                    // The chat room expects the user id as a Long, so the
                                    // message's id must be numeric text.
                                    chatRoomIntent.putExtra("userId", lastNotification!!.userId.toLong())
                                    chatRoomIntent.putExtra("deviceToken", lastNotification!!.deviceId)
                                    chatRoomIntent.putExtra("energy", lastNotification!!.energy)
                                    chatRoomIntent.putExtra("zego_url", lastNotification!!.zego_url)
                                    chatRoomIntent.putExtra("navFlag", "Notify")
                                    startActivity(chatRoomIntent)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called after the phone-number step: that dialog is closed, then the shared recharge dialog
     * is shown, but only when no dialog with this activity's tag is present and the state is not
     * saved.
     */
    override fun onClickListener() {
        if (Utils.phoneDialog.isAdded()) {
            Utils.phoneDialog.dismiss()
        }
        if (!Utils.rechargeDialog.isAdded() && isResumed) {
            Utils.rechargeDialog.listener = this
            if (!supportFragmentManager.isStateSaved && !Utils.rechargeDialog.isVisible && supportFragmentManager.findFragmentByTag(
                    activityTag
                ) == null
            ) Utils.rechargeDialog.show(supportFragmentManager, activityTag)
        }
    }

    /**
     * After the purchase-success dialog closes, the search tab is shown.
     */
    override fun onDismissSuccessDialog() {
        replaceFragment(SearchTabFragment.newInstance(this))
        isSearchFragment = true
    }

    /**
     * When the activity is in the background nothing happens. Without auto-play a network dialog
     * is offered, whose retry calls onNetwork; with auto-play, ini runs anyway.
     */
    override fun onFailed() {
        if (isResumed) {
            if (!AppConstants.isAutoPlayEnabled) {
                if (!userDialog.isAdded() && isResumed) {
                    userDialog.listener = this
                    if (!supportFragmentManager.isStateSaved && !userDialog.isVisible) userDialog.show(
                        supportFragmentManager,
                        "Network"
                    )
                }
            } else {
                ini()
            }
        }
    }

    /**
     * ini runs only while resumed; a result arriving in the background does not set up the screen.
     */
    override fun onSuccess() {
        if (isResumed) {
            ini()
        }
    }

    override fun onJoinSuccess(channelId: String) {
    }

    override fun onJoinFailed() {
    }

    /**
     * agentDialog is closed first. For "agent", acceptance starts the binding and watches its
     * result, and refusal clears the stored id. For "master_agent" the stored id is cleared either
     * way, and acceptance opens the agent terms page.
     */
    override fun onAgentAction(
        verify: Boolean,
        bindFlag: String,
        agentTermsLink: String
    ) {
        if (agentDialog!!.isAdded) {
            agentDialog!!.dismiss()
        }
        if ("agent" == bindFlag) {
            if (verify) {
                commonViewModel.agentBinding(
                    appPrefs!!.getStringValue("user_id"),
                    agentBindId,
                    appPrefs!!.getStringValue("user_type")
                )
                // Earlier observers are removed first, so repeated acceptances leave only one
                // AgentBindResultObserver.
                commonViewModel.getMutableAgentBindingData().removeObservers(this)
                commonViewModel.getMutableAgentBindingData()
                    .observe(this, AgentBindResultObserver(this))
            } else {
                appPrefs!!.saveValue("agent_bind_id", "")
            }
        } else if ("master_agent" == bindFlag) {
            appPrefs!!.saveValue("master_agent_bind_id", "")
            if (verify) {
                val agentTermsIntent = Intent(this, WebViewActivity::class.java)
                agentTermsIntent.putExtra("weburl", agentTermsLink)
                agentTermsIntent.putExtra("title", "Agent")
                startActivity(agentTermsIntent)
            }
        }
    }

    /**
     * A finished download shows the restart snackbar, a pending install restarts the update flow
     * with the same user type, and an installed update unregisters this listener. Any other status
     * is ignored.
     */
    val installListener: InstallStateUpdatedListener =
        object : InstallStateUpdatedListener {
            override fun onStateUpdate(state: InstallState) {
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    Utils.showUpdateCompleteSnackbar(this@NewMainActivity, appUpdateManager)
                } else if (state.installStatus() == InstallStatus.PENDING) {
                    Utils.startAppUpdate(
                        this@NewMainActivity,
                        "" + forceUpdateType,
                        installListener,
                        appUpdateManager,
                        this@NewMainActivity
                    )
                } else if (state.installStatus() == InstallStatus.INSTALLED) {
                    if (appUpdateManager != null) {
                        appUpdateManager!!.unregisterListener(installListener)
                    }
                }
            }
        }
    /**
     * Created in onCreate; read by installListener, onStop and the update checks.
     */
    var appUpdateManager: AppUpdateManager? = null
    var intentWayFrom: String? = ""

    override fun onAppUpdateInfo(appUpdateinfo: AppUpdateInfo) {}

    /**
     * Configures the shared payment dialog with the plan (possibly null), this listener and a
     * cleared loading flag, and shows it only when it is not added or visible, no fragment holds
     * its tag, the state is not saved and the activity is resumed.
     */
    override fun onPlanSelect(data: DiamondsPlanModel.planBean?) {
        if (!Utils.paymentDialog.isAdded() && isResumed) {
            val paymentDialog = Utils.paymentDialog
            paymentDialog.plan = data
            paymentDialog.listener = this
            paymentDialog.isLoading = false
            if (!supportFragmentManager.isStateSaved && !Utils.paymentDialog.isVisible && supportFragmentManager.findFragmentByTag(
                    PaymentDialogFragment.TAG
                ) == null
            ) Utils.paymentDialog.show(supportFragmentManager, PaymentDialogFragment.TAG)
            Utils.trackScreen("Phnmps", appPrefs)
        }
    }

    /**
     * Shows the shared scratch dialog under the same guards, with this activity's tag.
     */
    override fun onOpenScratchCard() {
        if (!Utils.scratchDialog.isAdded() && isResumed) {
            Utils.scratchDialog.listener = this
            if (!supportFragmentManager.isStateSaved && !Utils.scratchDialog.isVisible && supportFragmentManager.findFragmentByTag(
                    activityTag
                ) == null
            ) Utils.scratchDialog.show(supportFragmentManager, activityTag)
        }
    }

    /**
     * Progress is hidden first, then the contact-admin dialog is shown once, only while resumed
     * and before the state is saved.
     */
    override fun onDiamondPurchaseFailed() {
        hideProgress()
        if (!Utils.contactAdminDialog.isAdded
            && isResumed && (!supportFragmentManager.isStateSaved
                    && !Utils.contactAdminDialog.isVisible)
        ) Utils.contactAdminDialog.show(
            supportFragmentManager,
            "contact_admin"
        )
    }

    /**
     * The balance refresh happens whichever path follows. The model is null where the server
     * credited the payment itself (the web and special-offer pages, step-to-pay).
     */
    override fun onDiamondPurchaseSuccess(responseModel: DiamondPurchaseSuccessModel?, isBuyNow: Boolean) {
        updateUserBalance(appPrefs)
        // Buy-now purchases reset the scratch-card flag and close the scratch dialog. Other
        // purchases first ask for a phone number if none was collected, otherwise go straight to
        // the recharge dialog.
        if (isBuyNow) {
            appPrefs!!.saveValue("scratch_card_user", false)
            helper.updateScratchCard(this, true)
            if (Utils.scratchDialog.isAdded()) {
                Utils.scratchDialog.dismiss()
            }
        } else {
            if (!appPrefs!!.getValue("purchase_mobile_number_get", false)) {
                try {
                    val fragmentManager = supportFragmentManager
                    val showedDialogFragment = fragmentManager.findFragmentByTag(activityTag)
                    if (isResumed && showedDialogFragment == null && !Utils.phoneDialog.isAdded() && !Utils.phoneDialog.isVisible
                    ) {
                        // Pending transactions are run first so that isAdded below also reflects
                        // dialogs added but not yet attached.
                        fragmentManager.executePendingTransactions()
                        if (!Utils.phoneDialog.isAdded()) {
                            // A fresh instance replaces the shared one, so every later isAdded
                            // check in Utils refers to this dialog.
                            Utils.phoneDialog = GetPhoneNoDialog()
                            Utils.phoneDialog.nextClickListener = this
                            if (!supportFragmentManager.isStateSaved && !Utils.phoneDialog.isVisible && supportFragmentManager.findFragmentByTag(
                                    activityTag
                                ) == null
                            ) Utils.phoneDialog.show(supportFragmentManager, activityTag)
                        }
                    }
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            } else {
                onClickListener()
            }
            if (Utils.infoDialog.isAdded()) {
                // Allowing state loss lets the info dialog close even after the state is saved.
                Utils.infoDialog.dismissAllowingStateLoss()
            }
        }
        hideProgress()
    }

    /**
     * The banner timer is cancelled so CallEndAnimationTask cannot run on a destroyed activity,
     * the sound player is released, the block countdown stopped, and EventBus unregistered.
     */
    public override fun onDestroy() {
        super.onDestroy()
        bannerTimer?.cancel()
        bannerTimer = null
        if (ringPlayer != null) {
            ringPlayer?.release()
        }
        if (blockedHoursDialog != null) {
            val countdownHelper = blockedHoursDialog!!.countdownHelper
            if (countdownHelper.countDownTimer != null) {
                Log.e("Timer Cancelled", "true")
                countdownHelper.countDownTimer?.cancel()
            }
        }
        approvalViewModel.getMutableCheckApproval().removeObservers(this)
        isResumed = false
        EventBus.getDefault().unregister(this)
    }

    /**
     * An order id equal to AppConstants.lastErrorMessage belongs to the scratch dialog; every
     * other id goes to the payment dialog.
     */
    override fun onPaymentSuccess(razorpayPaymentId: String, paymentData: PaymentData) {
        if (AppConstants.lastErrorMessage == paymentData.orderId) {
            Utils.scratchDialog.onPaymentSuccess(razorpayPaymentId, paymentData)
        } else {
            Utils.paymentDialog.onPaymentSuccess(razorpayPaymentId, paymentData)
        }
    }

    override fun onPaymentError(errorCode: Int, response: String, paymentData: PaymentData?) {
        try {
            // The error body is expected as JSON with error.reason. Without it, the failure is
            // recorded to Crashlytics with no toast, and the payment dialog is still told.
            val reason = JSONObject(response).getJSONObject("error")
            reason.getString("reason")
            Toast.makeText(this, "" + reason.getString("reason"), Toast.LENGTH_LONG).show()
            // The dialog is told only while it is attached.
            if (Utils.paymentDialog.isAdded()) {
                Utils.paymentDialog.onPaymentError(errorCode, response)
            }
        } catch (ex: JSONException) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            if (Utils.paymentDialog.isAdded()) {
                Utils.paymentDialog.onPaymentError(errorCode, response)
            }
        }
    }

    /**
     * Opens the full profile with the user's id and model, marked as coming from this screen.
     */
    override fun onProfileDialogViewProfileClick(model: AllUserModeV1.UsersBean) {
        val intent = Intent(this, NewUiProfileActivity::class.java)
        intent.putExtra(
            "user_id", model.getUser_id()
        )
        intent.putExtra("model", model)
        intent.putExtra("intent_from", "NewMain")
        startActivity(intent)
    }

    override fun onProfileDialogLevelClick(model: AllUserModeV1.UsersBean) {
    }

    /**
     * The report dialog shares confirmDialog from the base class and has this activity set as its
     * listener before being shown.
     */
    override fun onProfileDialogReportClick() {
        if (!confirmDialog.isAdded() && isResumed) {
            confirmDialog.listener = this
            if (!supportFragmentManager.isStateSaved && !confirmDialog.isVisible && supportFragmentManager.findFragmentByTag(
                    activityTag
                ) == null
            ) confirmDialog.show(supportFragmentManager, ReportDialogFragment.TAG)
        }
    }

    /**
     * Only id, name, picture, device token, call rate and type come from the call record; the
     * other constructor arguments are fixed literals.
     */
    override fun showProfileFromCall(model: CallDetailsModel) {
        showProfileDialog(
            this, AllUserModeV1.UsersBean(
                model.getFrom_user_id(),
                model.getFrom_user_name(),
                model.getFrom_user_profile(),
                "24",
                "Lv3",
                model.getFrom_user_device_token(),
                model.getCall_rate(),
                "Hindi",
                "India",
                model.getFrom_user_type()
            ), true, true
        )
    }

    /**
     * The call log entry is marked "call_accept" before the call screen opens in a new cleared
     * task.
     */
    override fun onOnlineCallJoinSuccess(model: CallDetailsModel) {
        updateRealTimeCallAttenStatus(
            "call_accept",
            model.getCall_log_key()
        )
        val intent = Intent(this, ZegoOnGoingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("from", "online_call")
        intent.putExtra("model", model)
        startActivity(intent)
    }

    override fun onOnlineCallAccept(model: CallDetailsModel?) {
        Log.e("Check_Out_Call", "onOnlineCallAccept")
        // The overlay is hidden only when no queued calls remain; a null model is then ignored.
        if (AppConstants.callDetails.size == 0) {
            if (incomingCallLayout!!.getVisibility() == View.VISIBLE) {
                incomingCallLayout!!.setVisibility(View.GONE)
            }
        }
        if (model != null) {
            Utils.acceptOnlineCall(
                this,
                model.getCall_log_key(), model, zegoLiveViewModel, this
            )
        }
    }

    /**
     * Built in onCreate only when the purchase state changed; otherwise it stays null.
     */
    var billingClient: BillingClient? = null

    override fun onClickedReport(reason: String) {
        if (confirmDialog.isAdded()) {
            confirmDialog.dismiss()
        }
        // "Other", in any case, opens customer support; every other reason only gets a thank-you
        // toast.
        if ("Other".equals(reason, ignoreCase = true)) {
            Utils.openCustomerSupport(this, appPrefs)
        } else {
            Toast.makeText(
                this,
                "Thank you for your report, we will deal with it as soon as possible",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusTrigger(data: LiveEventData) {
        // For "user_status" the event's userId field holds the status: exactly "ONLINE", the enum
        // name, hides the fix-now layout, and any other value shows it. "un_blocked" closes the
        // block dialog if it is attached.
        if ("user_status" == data.message) {
            if (data.userId
                == LiveRoomType.ONLINE.name
            ) {
                fixNowLayout!!.setVisibility(View.GONE)
            } else {
                fixNowLayout!!.setVisibility(View.VISIBLE)
            }
        } else if ("un_blocked" == data.message) {
            if (blockedHoursDialog?.isAdded == true) {
                blockedHoursDialog!!.dismiss()
            }
        }
    }

    @Subscribe(
        threadMode =
        ThreadMode.MAIN
    )
    fun onCallListEvent(user: CallDetailsModel) {
        Log.e("Check_Online", "onCallListEvent Status : " + user.isMissedCallStatus())
        Log.e("Check_Online", "onCallListEvent Call_Log_key : " + user.getCall_log_key())
        // The overlay is made visible first, even for a missed call, which may hide it again
        // below.
        if (incomingCallLayout!!.getVisibility() != View.VISIBLE) {
            incomingCallLayout!!.setVisibility(View.VISIBLE)
        }
        if (user.isMissedCallStatus()) {
            incomingCallLayout!!.removeCall(user)
            Log.e("usercall_list", Gson().toJson(AppConstants.callDetails))
            var i = 0
            // Every entry with the missed call's key is removed; i advances only when nothing is
            // removed, so keys [A, A, B] with A missed end as [B] with no duplicate skipped.
            while (i < AppConstants.callDetails.size) {
                if (AppConstants.callDetails.get(i).getCall_log_key() == user.getCall_log_key()) {
                    AppConstants.callDetails.remove(AppConstants.callDetails.get(i))
                } else {
                    i++
                }
            }
            // With no calls left the ringtone stops and the overlay hides.
            if (AppConstants.callDetails.size == 0) {
                incomingCallLayout!!.stopRingtone()
                if (incomingCallLayout!!.getVisibility() == View.VISIBLE) {
                    incomingCallLayout!!.setVisibility(View.GONE)
                }
            }
        } else if (AppConstants.callDetails.size > 1) {
            helper.addIncomingCall(incomingCallLayout, user, this, this)
        } else {
            incomingCallLayout!!.showCalls(
                AppConstants.callDetails, user,
                this,
                this
            )
        }
    }

    /**
     * Retries the settings fetch; its result comes back through onSuccess or onFailed.
     */
    override fun onNetwork() {
        Utils.SettingsAsync(this, appPrefs, firebaseAnalytics, this, currentVersionName)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e(
            "Check_Scratch",
            "onActivityResult requestCode : $requestCode"
        )
        // OK results: 1001 reports the update, web payments complete, UPI results are forwarded,
        // and Cashfree extras are read and routed.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                Toast.makeText(this, "App updated", Toast.LENGTH_SHORT).show()
            } else if (requestCode == PaymentDialogFragment.REQUEST_WEB_PAYMENT && data != null) {
                data.getStringExtra("result")
                Utils.paymentDialog.onPaymentCompleted()
            } else if (requestCode == PaymentDialogFragment.REQUEST_UPI_CHOOSER || (requestCode == PaymentDialogFragment.REQUEST_UPI_APP && data != null)) {
                Utils.paymentDialog.onActivityResult(requestCode, resultCode, data)
            } else if (requestCode == CFPaymentService.REQ_CODE) {
                var status = ""
                var id = ""
                var referenceId = ""
                val bundle = data!!.extras
                if (bundle != null) {
                    // Only string values are read; the keys txStatus, orderId and referenceId fill
                    // the three variables, and other keys are only logged.
                    for (key in bundle.keySet()) {
                        if (bundle.getString(key) != null) {
                            Log.e(
                                "Check_Scratch",
                                "onActivityResult key : $key bundle.getString(key) : " + bundle.getString(
                                    key
                                )
                            )
                            if ("txStatus" == key) {
                                status = bundle.getString(key)!!
                            }
                            if ("orderId" == key) {
                                id = bundle.getString(key)!!
                            }
                            if ("referenceId" == key) {
                                referenceId = bundle.getString(key)!!
                            }
                        }
                    }
                    // An order id equal to AppConstants.lastWarningMessage goes to the scratch
                    // dialog, any other to the payment dialog; statuses other than SUCCESS and
                    // CANCELLED are ignored.
                    if ("SUCCESS" == status) {
                        if (AppConstants.lastWarningMessage == id) {
                            Utils.scratchDialog.onPaymentCompleted(referenceId, id)
                        } else {
                            Utils.paymentDialog.onPaymentCompleted(referenceId, id)
                        }
                    } else if ("CANCELLED" == status) {
                        if (AppConstants.lastWarningMessage == id) {
                            Utils.scratchDialog.onPaymentError()
                        } else {
                            Utils.paymentDialog.onPaymentError(0, id)
                        }
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled web payment reports an error with an empty response; a cancelled
            // Cashfree payment only shows a toast.
            if (requestCode == PaymentDialogFragment.REQUEST_WEB_PAYMENT) {
                Toast.makeText(this, "Payment Failed", Toast.LENGTH_SHORT).show()
                Utils.paymentDialog.onPaymentError(0, "")
            } else if (requestCode == CFPaymentService.REQ_CODE) {
                Toast.makeText(this, "Payment Cancelled", Toast.LENGTH_SHORT).show()
            } else if (requestCode == 1001) {
                Toast.makeText(this, "Cancel ", Toast.LENGTH_SHORT).show()
                // A cancelled update on the lite app is only reported; on other app types the
                // update check runs again, and a false result shows "App updated".
                if (AppConstants.appType
                        .equals(AppConstants.liteAppType, ignoreCase = true)
                ) {
                    Toast.makeText(this, "App not updated", Toast.LENGTH_SHORT).show()
                } else {
                    if (!Utils.checkForceUpdate(
                            this,
                            currentVersionName,
                            "" + forceUpdateType, installListener, appUpdateManager, this,
                            appPrefs
                        )
                    ) {
                        Toast.makeText(this, "App updated", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else {
            // Other result codes show the "msg" extra when there is one; errors reading it are
            // logged.
            if (data != null) {
                try {
                    val extras = data.extras
                    if (extras != null) {
                        val message = extras.getString("msg")
                        if (message != null) {
                            Toast.makeText(applicationContext, "" + message, Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (ex: Exception) {
                    Log.e(activityTag, "" + ex.message)
                }
            }
        }
    }


}
